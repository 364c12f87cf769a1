/*
 * Builds the tabbed article screen. onCreateView adds a GLSurfaceView whose GpuInfoRenderer stores
 * the GPU renderer string, then starts loading: loader 1 runs DefaultContentLoader, and when it
 * finishes, loader 0 runs ContentLoader for the category list. The parsed categories, plus one
 * extra category of type 10000, feed ArticlePagerAdapter, and the TabLayout follows the pager.
 * allCaseView shows state 8 while loading and state 2 on empty or unreadable data, and its retry
 * calls onResult to start over.
 */
package com.library;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvetec.spirit.R;
import com.google.gson.Gson;
import com.library.entity.Article;
import com.library.entity.Article.Category;
import com.library.entity.ResultCallback;
import com.library.network.ContentLoader;
import com.library.network.DefaultContentLoader;
import com.library.widgets.AllCaseView;

import java.util.ArrayList;
import java.util.List;

public final class ArticleFragment extends Fragment
    implements LoaderManager.LoaderCallbacks, ResultCallback {

  private ViewPager viewPager;

  private TabLayout tabLayout;

  private ArticlePagerAdapter pagerAdapter;

  private AllCaseView allCaseView;

  private Article article;

  /**
   * This list is shared by reference with the pager adapter and is rebuilt in place on each load.
   */
  private List<Category> categories = new ArrayList<>();

  @Override public void onLoadFinished(Loader loader, Object data) {
    String result = (String) data;
    // When loader 1 completes, it only triggers the category request on loader 0. Both loaders
    // live in the activity's LoaderManager, so ids 0 and 1 must stay distinct from the list pages'
    // ids, which are 90 plus the page id.
    if (loader.getId() == 1) {
      getActivity().getSupportLoaderManager()
          .restartLoader(0, null, ArticleFragment.this);
    } else if (loader.getId() == 0) {
      if (TextUtils.isEmpty(result)) {
        allCaseView.setState(2);
      } else {
        allCaseView.setVisibility(View.GONE);
        try {
          // Any exception here, including a null category list reaching addAll, leaves the error
          // state and no pager.
          article = new Gson().fromJson(result, Article.class);
          categories.clear();
          categories.addAll(article.getCategory());
          // The appended category becomes the last tab, which ArticlePagerAdapter turns into
          // ArticleAdFragment.
          Category category = new Category();
          category.setTitle("推荐");
          category.setType(10000);
          categories.add(category);
        } catch (Exception e) {
          //数据解释错误
          allCaseView.setState(2);
          return;
        }
        pagerAdapter = new ArticlePagerAdapter(getFragmentManager(), categories);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every tab's fragment alive, so switching tabs does
        // not destroy and rebuild them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);
      }
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.activity_article, container, false);

    // The surface is added so that GpuInfoRenderer can read the GPU renderer string on the GL
    // thread.
    GLSurfaceView glSurfaceView = new GLSurfaceView(getActivity());
    glSurfaceView.setRenderer(new GpuInfoRenderer(this));
    ((FrameLayout) view.findViewById(R.id.glsurface)).addView(glSurfaceView);

    allCaseView = (AllCaseView) view.findViewById(R.id.acv_view);
    allCaseView.setCallback(this);
    tabLayout = (TabLayout) view.findViewById(R.id.tb_article_tab);
    viewPager = (ViewPager) view.findViewById(R.id.vp_article_page);

    loadArticles();

    return view;
  }

  private void loadArticles() {
    allCaseView.setVisibility(View.VISIBLE);
    // Restarting rather than initing drops any earlier result for id 1, so a retry fetches again.
    allCaseView.setState(8);
    getActivity().getSupportLoaderManager()
        .restartLoader(1, null, ArticleFragment.this);
  }

  @Override public Loader<String> onCreateLoader(int id, Bundle args) {
    if (id == 0) {
      return new ContentLoader(getActivity(), -1, 1);
    } else if (id == 1) {
      return new DefaultContentLoader(getActivity());
    }
    return null;
  }

  @Override public void onLoaderReset(Loader loader) {

  }

  @Override public void onResult() {
    loadArticles();
  }

  public static ArticleFragment newInstance() {
    return new ArticleFragment();
  }
}
