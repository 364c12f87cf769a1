/*
 * Click handler for a GDT ad cell; it logs the click to StatHelper before handing it to the SDK,
 * the reverse of BdAdClickListener's order.
 */
package com.library;

import android.view.View;

import com.melvabex.batterysaver.util.StatHelper;
import com.qq.e.ads.nativ.NativeADDataRef;

final class GdtAdClickListener implements View.OnClickListener {

  private NativeADDataRef ad;

  private ArticleAdAdapter adapter;

  GdtAdClickListener(ArticleAdAdapter adapter, NativeADDataRef ad) {
    this.adapter = adapter;
    this.ad = ad;
  }

  @Override public void onClick(View v) {
    StatHelper.onEvent(adapter.fragment.getActivity(), "GDT_原生_点击");
    ad.onClicked(v);
  }
}
