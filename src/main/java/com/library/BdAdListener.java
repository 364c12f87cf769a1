/*
 * Second stage of the ad grid's loading: each Baidu batch joins bdList, and the listener keeps
 * requesting until both lists hold at least 12 ads, then attaches ArticleAdAdapter and hides the
 * loading view.
 */
package com.library;

import android.view.View;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;

import java.util.List;

final class BdAdListener implements BaiduNative.BaiduNativeNetworkListener {

  private ArticleAdFragment fragment;

  BdAdListener(ArticleAdFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * A failure ends the request chain, so the grid stays without an adapter.
   */
  @Override public void onNativeFail(NativeErrorCode nativeErrorCode) {

  }

  @Override public void onNativeLoad(List<NativeResponse> nativeResponseList) {
    fragment.bdList.addAll(nativeResponseList);
    if (fragment.bdList.size() >= 12 && fragment.gdtList.size() >= 12) {
      fragment.gridView.setAdapter(new ArticleAdAdapter(fragment, fragment.getActivity()));
      fragment.allCaseView.setVisibility(View.GONE);
    } else {
      fragment.loadBdAds();
    }
  }
}
