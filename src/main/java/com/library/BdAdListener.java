package com.library;

import android.view.View;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;

import java.util.List;

final class BdAdListener implements BaiduNative.BaiduNativeNetworkListener {

  private ArticleAdFragment activity;

  BdAdListener(ArticleAdFragment activity) {
    this.activity = activity;
  }

  @Override public void onNativeFail(NativeErrorCode nativeErrorCode) {

  }

  /**
   * The grid is built only when both lists hold at least 12 ads. Otherwise another BD request
   * follows. onNativeFail ends the chain and leaves the loading view shown.
   */
  @Override public void onNativeLoad(List<NativeResponse> nativeResponseList) {
    activity.bdList.addAll(nativeResponseList);
    new StringBuilder("bdlist.size=").append(activity.bdList.size());
    if (activity.bdList.size() >= 12 && activity.gdtList.size() >= 12) {
      activity.gridView.setAdapter(new ArticleAdAdapter(activity, activity.getActivity()));
      activity.allCaseView.setVisibility(View.GONE);
    } else {
      activity.loadBdAds();
    }
  }
}
