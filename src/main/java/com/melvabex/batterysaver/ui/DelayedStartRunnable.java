/*
 * Switches ActivityHome to mode 2, shows its stats fragment in the bottom slot, and gives that
 * fragment a scan-button listener holding this runnable.
 */
package com.melvabex.batterysaver.ui;

final class DelayedStartRunnable implements Runnable {

	final ActivityHome home;

	DelayedStartRunnable(ActivityHome home) {
		this.home = home;
	}

	@Override
	public final void run() {
		this.home.mode = 2;
		BatteryInfoFragment statsFragment = this.home.getStatsFragment();

		ActivityHome.showBottomFragment(this.home, statsFragment);

		statsFragment.setClickListener(new ScanButtonClickListener(this));
	}
}
