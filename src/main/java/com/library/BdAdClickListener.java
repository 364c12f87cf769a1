/*
 * Click handler for a Baidu ad cell: the SDK handles the click first, and then a click event goes
 * to StatHelper under the activity of the adapter's fragment.
 */
package com.library;

import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.melvabex.batterysaver.util.StatHelper;

final class BdAdClickListener implements View.OnClickListener {

  private ArticleAdAdapter adapter;

  private NativeResponse response;

  BdAdClickListener(ArticleAdAdapter adapter, NativeResponse response) {
    this.adapter = adapter;
    this.response = response;
  }

  @Override public void onClick(View v) {
    response.handleClick(v);
    StatHelper.onEvent(adapter.fragment.getActivity(), "BD_原生_点击");
  }
}
