/*
 * Maps each category to a page fragment for the article pager. Type 0 gets an ArticleListFragment
 * for its page id and title, type 10000 gets ArticleAdFragment, and any other type gets an
 * ArticleWebFragment for its URL. The list is held by reference, so changes the caller makes show
 * up on the next getCount.
 */
package com.library;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.library.entity.Article.Category;

import java.util.List;

public final class ArticlePagerAdapter extends FragmentPagerAdapter {

  private List<Category> categories;

  public ArticlePagerAdapter(FragmentManager fm, List<Category> categories) {
    super(fm);
    this.categories = categories;
  }

  /**
   * FragmentPagerAdapter calls this only when it has no fragment stored for the position, so each
   * page's bundle is built once.
   */
  @Override public final Fragment getItem(int position) {
    Fragment fragment;
    Category category = categories.get(position);
    if (category.getType() == 0) {
      Bundle bundle = new Bundle();
      bundle.putInt("extra_page_id", category.getPageId());
      bundle.putString("extra_page_title", category.getTitle());
      fragment = ArticleListFragment.newInstance(bundle);
    } else if (category.getType() == 10000) {
      fragment = ArticleAdFragment.newInstance();
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("extra_page_url", category.getUrl());
      fragment = ArticleWebFragment.newInstance(bundle);
    }
    return fragment;
  }

  @Override public final int getCount() {
    return categories == null ? 0 : categories.size();
  }

  @Override public final CharSequence getPageTitle(int position) {
    return categories.get(position).getTitle();
  }
}
