// Stand-in for the GDT ad SDK: video events of a media ad.
package com.qq.e.ads.nativ;

public interface MediaListener {
    void onVideoReady();

    void onVideoStart();

    void onVideoComplete();

    void onVideoStop();

    void onVideoError();

    void onADClicked();

    void onVideoReplay();
}
