/*
 * Supplies two pager pages: position 0 is the battery result fragment with empty technology text,
 * which it shows as "Unknown", and position 1 is an ArticleFragment. Any other position gets a
 * blank Fragment.
 */
package com.melvabex.batterysaver.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.library.ArticleFragment;

final class HomePagerAdapter extends FragmentPagerAdapter {

	public HomePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public final Fragment getItem(int position) {
		switch (position) {
			case 0:
				return FinalResultFragment.newInstance("");
			case 1:
				return ArticleFragment.newInstance();
		}
		return new Fragment();
	}

	@Override
	public final int getCount() {
		return 2;
	}
}
