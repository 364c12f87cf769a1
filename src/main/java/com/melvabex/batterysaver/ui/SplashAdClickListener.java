package com.melvabex.batterysaver.ui;

import android.view.View;

import com.calvetec.spirit.NativeAdItem;
import com.melvabex.batterysaver.util.StatHelper;

final class SplashAdClickListener implements View.OnClickListener {
    private SplashAdListener splash;
	private NativeAdItem gameAd;

	SplashAdClickListener(SplashAdListener splash, NativeAdItem gameAd) {
        this.splash = splash;
        this.gameAd = gameAd;
    }

	@Override
	public final void onClick(View v) {
        // The timer is cancelled first, so openScan runs only from this click.
        this.splash.activity.adLoader.cancel();
        this.gameAd.reportClick(this.splash.activity.adContainer);
		StatHelper.onEvent(this.splash.activity, "GDT_开屏_点击");
		GMSplashActivity.openScan(this.splash.activity);
	}
}
