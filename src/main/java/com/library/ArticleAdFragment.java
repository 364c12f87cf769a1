/*
 * Gathers native ads from two SDKs into gdtList and bdList and shows them in a grid. Becoming
 * visible starts a GDT request. GdtAdListener keeps requesting until gdtList holds 12 ads and then
 * starts Baidu requests. BdAdListener keeps requesting until bdList also holds 12, then attaches
 * ArticleAdAdapter and hides allCaseView. The listeners and the adapter read and change these
 * package fields directly.
 */
package com.library;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.RequestParameters;
import com.calvetec.spirit.R;
import com.library.entity.ResultCallback;
import com.library.widgets.AllCaseView;
import com.qq.e.ads.nativ.NativeAD;

import java.util.ArrayList;
import java.util.List;

public final class ArticleAdFragment extends Fragment implements ResultCallback {

  /**
   * These raw lists are shared with the listeners and the adapter; the adapter casts entries back
   * to each SDK's ad type and removes them as cells bind.
   */
  List gdtList = new ArrayList<>();

  List bdList = new ArrayList<>();

  GridView gridView;

  AllCaseView allCaseView;

  /**
   * Each time the page becomes visible, a new GDT round starts and adds to gdtList.
   */
  @Override public final void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      loadGdtAds();
    }
  }

  final void loadGdtAds() {
    String appId =
        PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("GDT_APP_ID", "");
    String posId =
        PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("GDT_NATIVE_POS_ID",
            "");
    // Each request asks for 13 ads, using ids read from default shared preferences.
    new NativeAD(getActivity(), appId, posId, new GdtAdListener(this)).loadAD(13);
  }

  final void loadBdAds() {
    String bdId =
        PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("BD_NATIVE_ID", "");
    new BaiduNative(getActivity(), bdId, new BdAdListener(this)).makeRequest(
        new RequestParameters.Builder().confirmDownloading(false).build());
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_article_ad, container, false);
    gridView = (GridView) view.findViewById(R.id.gridview);
    allCaseView = (AllCaseView) view.findViewById(R.id.allcaseview);
    allCaseView.setCallback(this);
    return view;
  }

  public static ArticleAdFragment newInstance() {
    return new ArticleAdFragment();
  }

  @Override public void onResult() {

  }
}
