/*
 * Handles a tap on the splash ad image: stops the skip countdown, reports the click to the ad
 * against the image view, logs a splash click event and moves on to the scan screen.
 */
package com.melvabex.batterysaver.ui;

import android.view.View;

import com.calvetec.spirit.NativeAdItem;
import com.melvabex.batterysaver.util.StatHelper;

final class SplashAdClickListener implements View.OnClickListener {
    private SplashAdListener splash;
	private NativeAdItem ad;

	SplashAdClickListener(SplashAdListener splash, NativeAdItem ad) {
        this.splash = splash;
        this.ad = ad;
    }

	@Override
	public final void onClick(View v) {
        // The timer is cancelled first, so openScan runs only from this click.
        this.splash.activity.skipTimer.cancel();
        this.ad.reportClick(this.splash.activity.adContainer);
		StatHelper.onEvent(this.splash.activity, "GDT_开屏_点击");
		GMSplashActivity.openScan(this.splash.activity);
	}
}
