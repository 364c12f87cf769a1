/*
 * Loads each followed link into the same WebView; returning true stops the system from handling it
 * elsewhere.
 */
package com.library;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlLoadingWebViewClient extends WebViewClient {
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
