package com.melvabex.batterysaver.ui;

import android.os.CountDownTimer;

final class SplashTimer extends CountDownTimer {
    private GMSplashActivity activity;

	SplashTimer(GMSplashActivity activity) {
		// Runs for 3 s with 10 ms ticks, so a skip is noticed within about 10 ms.
		super(3000L, 10L);
        this.activity = activity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Starts the second timer only once, for the time left out of countDownMillis.
		if ((this.activity.skipped) && (this.activity.adLoader == null)) {
            this.activity.adLoader = new SkipCountDownTimer(this.activity, GMSplashActivity.countDownMillis - millisUntilFinished);
            this.activity.adLoader.start();
		}
	}

	@Override
	public final void onFinish() {
		// With skipped set, navigation is left to the second timer.
		if (!this.activity.skipped) {
			GMSplashActivity.openScan(this.activity);
		}
	}
}
