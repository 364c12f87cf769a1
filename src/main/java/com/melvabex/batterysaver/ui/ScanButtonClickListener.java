/*
 * On the stats fragment's scan button, sets ActivityHome to mode 3 and shows its tab fragment
 * through showBackHomeFragment, reaching the activity through the runnable that created this
 * listener.
 */
package com.melvabex.batterysaver.ui;

import android.view.View;

final class ScanButtonClickListener implements View.OnClickListener {
	private DelayedStartRunnable task;

	ScanButtonClickListener(DelayedStartRunnable task) {
		this.task = task;
	}
	@Override
	public final void onClick(View v) {
		this.task.home.mode = 3;
		TabFragment tabFragment = this.task.home.getTabFragment();
		ActivityHome.showBackHomeFragment(this.task.home, tabFragment);
	}
}
