/*
 * Handles the ad SDK's load results for a MediaAdView. The first loaded ad is stored on the view.
 * If it is a video ad, it is bound to the view's MediaView, its exposure is reported, and click
 * and playback listeners are attached. An empty result or a no-ad error asks the owner to remove
 * the ad item.
 */
package com.library.widgets;

import com.qq.e.ads.nativ.NativeMediaAD.NativeMediaADListener;
import com.qq.e.ads.nativ.NativeMediaADData;

import java.util.List;

final class MediaAdListener implements NativeMediaADListener {
    final MediaAdView adView;

    MediaAdListener(MediaAdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onADLoaded(List<NativeMediaADData> ads) {
        if (ads.size() > 0) {
            adView.mediaAdData = ads.get(0);
            // A non-video ad is stored but neither bound nor removed.
            if (adView.mediaAdData.isVideoAD()) {
                adView.mediaAdData.bindView(adView.mediaView, true);
                adView.mediaAdData.onExposured(adView.mediaView);
                adView.mediaView.setOnClickListener(new MediaClickListener(this));
                adView.mediaAdData.setMediaListener(new VideoMediaListener(this));
            }
        } else {
            adView.adCallback.removeAd();
        }
    }

    @Override
    public final void onNoAD(int err) {
        // No video ad either: the owner drops the ad item.
        adView.adCallback.removeAd();
    }

    @Override
    public final void onADStatusChanged(NativeMediaADData nativeMediaADData) {

    }
}
