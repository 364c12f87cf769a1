/*
 * Keeps TabFragment's tab selection in step with its pager: each selected page, whether swiped to
 * or set by a tab click, is passed to TabFragment.selectTab; scroll callbacks do nothing.
 */
package com.melvabex.batterysaver.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class TabPageListener implements OnPageChangeListener {

	private TabFragment panel;

	TabPageListener(TabFragment panel) {
		this.panel = panel;
	}

	@Override
	public final void onPageSelected(int pos) {
		TabFragment.selectTab(this.panel, pos);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int pos, float offset, int offsetPixels) {
	}
}
