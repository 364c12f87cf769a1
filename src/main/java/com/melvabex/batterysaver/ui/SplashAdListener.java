/*
 * Receives the splash ad load for GMSplashActivity. It picks one ad at random, shows its image in
 * the activity's ad container, reports and logs an exposure, and attaches SplashAdClickListener to
 * the image. A failed load changes nothing.
 */
package com.melvabex.batterysaver.ui;

import com.calvetec.spirit.AdLoadCallback;
import com.calvetec.spirit.NativeAdItem;
import com.calvetec.spirit.R;
import com.melvabex.batterysaver.util.ImageLoader;
import com.melvabex.batterysaver.util.StatHelper;

import java.util.List;
import java.util.Random;

final class SplashAdListener implements AdLoadCallback {
    final GMSplashActivity activity;

	SplashAdListener(GMSplashActivity gmSplashActivity) {
		this.activity = gmSplashActivity;
	}

	@Override
	public final void onAdsLoaded(List<NativeAdItem> ads) {
		// An empty list leaves the splash unchanged; markAdShown runs only when an ad exists.
		if (ads.size() > 0) {
			GMSplashActivity.markAdShown(this.activity);

			Random random = new Random();
			// nextInt returns 0 to size-1, e.g. three ads give index 0, 1 or 2 with equal chance.
			int index = random.nextInt(ads.size());

			NativeAdItem ad = ads.get(index);

			// A bitmap the ad already holds is used directly; otherwise the ad's image URL goes to
			// ImageLoader with the blank_ad drawable.
			if (ad.getImage() != null) {
                this.activity.adContainer.setImageBitmap(ad.getImage());
			} else {
				ImageLoader.loadImage(ad.getAdData().getImgUrl(), this.activity.adContainer, this.activity.getResources().getDrawable(R.drawable.blank_ad));
            }
            ad.reportExposure(this.activity.adContainer);

			StatHelper.onEvent(this.activity, "GDT_开屏_曝光");

			this.activity.adContainer.setOnClickListener(new SplashAdClickListener(this, ad));
        }
	}

	@Override
	public final void onAdsFailed() {
	}
}
