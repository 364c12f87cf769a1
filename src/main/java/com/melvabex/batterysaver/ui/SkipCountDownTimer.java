/*
 * Runs the splash skip countdown in one-second ticks and opens the scan screen when it ends.
 */
package com.melvabex.batterysaver.ui;

import android.os.CountDownTimer;
import android.view.View;

final class SkipCountDownTimer extends CountDownTimer {
	private GMSplashActivity activity;

	public SkipCountDownTimer(GMSplashActivity activity, long millisInFuture) {
		super(millisInFuture, 1000L);
        this.activity = activity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
        this.activity.countDownText.setVisibility(View.VISIBLE);
		long secondsToFinish = millisUntilFinished / 1000L;
		// With more than three seconds left it shows the remainder minus three and stays disabled,
		// e.g. 7800 ms gives 7 and shows "4"; in the last three seconds the fixed label appears
		// and the view becomes clickable.
		if (secondsToFinish > 3) {
            this.activity.countDownText.setText("" + (secondsToFinish - 3));
            this.activity.countDownText.setEnabled(false);
		} else {
            this.activity.countDownText.setText("跳过");
            this.activity.countDownText.setEnabled(true);
		}
	}

	@Override
	public final void onFinish() {
		GMSplashActivity.openScan(this.activity);
	}

}
