/*
 * First stage of the ad grid's loading: each GDT batch joins gdtList, and another GDT request
 * follows until the list holds 12 ads, at which point the Baidu stage starts.
 */
package com.library;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

final class GdtAdListener implements NativeAD.NativeAdListener {

  private ArticleAdFragment fragment;

  GdtAdListener(ArticleAdFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * When no ads come back, the chain ends: no Baidu request follows and the grid gets no adapter.
   */
  @Override public void onNoAD(int errorCode) {

  }

  @Override public void onADLoaded(List<NativeADDataRef> nativeADDataRefs) {
    fragment.gdtList.addAll(nativeADDataRefs);
    if (fragment.gdtList.size() >= 12) {
      fragment.loadBdAds();
    } else {
      fragment.loadGdtAds();
    }
  }

  @Override public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

  }

  @Override public void onADError(NativeADDataRef nativeADDataRef, int errorCode) {

  }
}
