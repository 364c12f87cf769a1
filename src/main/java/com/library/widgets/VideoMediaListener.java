/*
 * Playback events for the bound video ad: playback starts once the video is ready, and when it
 * completes the owner is asked to remove the ad item. Other events are ignored.
 */
package com.library.widgets;

import com.qq.e.ads.nativ.MediaListener;

final class VideoMediaListener implements MediaListener {
    private MediaAdListener adListener;

    VideoMediaListener(MediaAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final void onVideoReady() {
        adListener.adView.mediaAdData.play();
    }

    @Override
    public final void onVideoStart() {

    }

    @Override
    public final void onVideoComplete() {
        adListener.adView.adCallback.removeAd();
    }

    @Override
    public final void onVideoStop() {

    }

    @Override
    public final void onVideoError() {

    }

    @Override
    public final void onADClicked() {

    }

    @Override
    public final void onVideoReplay() {

    }


}
