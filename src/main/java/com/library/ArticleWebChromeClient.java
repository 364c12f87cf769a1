/*
 * Mirrors WebView load progress on the detail screen's progressBar: the bar is shown and advanced
 * while loading and hidden at 100.
 */
package com.library;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ArticleWebChromeClient extends WebChromeClient {

  private ArticleDetailActivity activity;

  public ArticleWebChromeClient(ArticleDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onProgressChanged(WebView view, int newProgress) {
    if (newProgress == 100) {
      activity.progressBar.setVisibility(View.GONE);
    } else {
      // A new navigation after a finished load reports progress below 100, which brings the hidden
      // bar back.
      if (activity.progressBar.getVisibility() == View.GONE) {
        activity.progressBar.setVisibility(View.VISIBLE);
      }
      activity.progressBar.setProgress(newProgress);
    }
    super.onProgressChanged(view, newProgress);
  }
}
