/*
 * The first splash timer: runs three seconds and checks every 10 ms whether an ad has been shown.
 */
package com.melvabex.batterysaver.ui;

import android.os.CountDownTimer;

final class SplashTimer extends CountDownTimer {
    private GMSplashActivity activity;

	SplashTimer(GMSplashActivity activity) {
		super(3000L, 10L);
        this.activity = activity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Starts the skip countdown only once, on the first tick after an ad shows, for
		// countDownMillis minus the time still left on this timer.
		if ((this.activity.adShown) && (this.activity.skipTimer == null)) {
            this.activity.skipTimer = new SkipCountDownTimer(this.activity, GMSplashActivity.countDownMillis - millisUntilFinished);
            this.activity.skipTimer.start();
		}
	}

	@Override
	public final void onFinish() {
		// With adShown set, navigation is left to the second timer.
		if (!this.activity.adShown) {
			GMSplashActivity.openScan(this.activity);
		}
	}
}
