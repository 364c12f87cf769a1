package com.melvabex.batterysaver.ui;

import android.view.View;

final class SplashSkipClickListener implements View.OnClickListener {
    private GMSplashActivity activity;

	SplashSkipClickListener(GMSplashActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
        // Cancelling stops the timer's own onFinish from running openScan a second time.
        this.activity.skipTimer.cancel();
		GMSplashActivity.openScan(this.activity);
	}
}
