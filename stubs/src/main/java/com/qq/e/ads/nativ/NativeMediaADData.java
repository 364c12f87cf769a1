// Stand-in for the GDT ad SDK: one video ad that plays a short video, with its exposures and clicks counted.
package com.qq.e.ads.nativ;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeMediaADData {
    /** Length of the stand-in video. */
    public static final long VIDEO_MS = 5000;

    private static int totalExposures;
    private static int totalClicks;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaListener mediaListener;
    private int exposures;
    private int clicks;

    NativeMediaADData() {
    }

    public boolean isVideoAD() {
        return true;
    }

    /**
     * Ready is posted, since the listener is set after binding.
     */
    public void bindView(MediaView view, boolean autoPlay) {
        handler.post(() -> mediaListener.onVideoReady());
    }

    public void setMediaListener(MediaListener listener) {
        mediaListener = listener;
    }

    public void play() {
        mediaListener.onVideoStart();
        handler.postDelayed(() -> mediaListener.onVideoComplete(), VIDEO_MS);
    }

    public void onExposured(View view) {
        exposures++;
        totalExposures++;
    }

    public void onClicked(View view) {
        clicks++;
        totalClicks++;
    }

    public int getExposures() {
        return exposures;
    }

    public int getClicks() {
        return clicks;
    }

    public static int getTotalExposures() {
        return totalExposures;
    }

    public static int getTotalClicks() {
        return totalClicks;
    }
}
