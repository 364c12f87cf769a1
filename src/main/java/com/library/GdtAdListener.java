package com.library;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

final class GdtAdListener implements NativeAD.NativeAdListener {

  private ArticleAdFragment activity;

  GdtAdListener(ArticleAdFragment activity) {
    this.activity = activity;
  }

  @Override public void onNoAD(int i) {

  }

  /**
   * Requests again until 12 GDT ads are held, then starts the BD chain. onNoAD and onADError start
   * no further request.
   */
  @Override public void onADLoaded(List<NativeADDataRef> nativeADDataRefs) {
    activity.gdtList.addAll(nativeADDataRefs);
    new StringBuilder("gdtlist.size=").append(activity.gdtList.size());
    if (activity.gdtList.size() >= 12) {
      activity.loadBdAds();
    } else {
      activity.loadGdtAds();
    }
  }

  @Override public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

  }

  @Override public void onADError(NativeADDataRef nativeADDataRef, int i) {

  }
}
