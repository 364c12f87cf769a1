/*
 * Shows an article page in a WebView with JavaScript enabled and wide-viewport overview scaling,
 * loading a url taken from the fragment's arguments. A ProgressWebChromeClient drives the
 * progressBar field while pages load, and a UrlLoadingWebViewClient keeps followed links inside
 * the same WebView.
 */
package com.library;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.calvetec.spirit.R;

public final class ArticleWebFragment extends Fragment {

	private WebView webView;
	/**
	 * Package-visible so ProgressWebChromeClient can update and hide it.
	 */
	ProgressBar progressBar;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_article_web, container, false);
		this.webView = (WebView) view.findViewById(R.id.webview);
		this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		// getArguments must be non-null here, so the fragment should be built through newInstance
		// with a bundle.
		String url = getArguments().getString("url");
		WebSettings webSettings = this.webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		this.webView.setWebChromeClient(new ProgressWebChromeClient(this));
		// A scale of 100 starts the page at 100 percent zoom.
		this.webView.setInitialScale(100);
		// The one load runs after the settings and initial scale above are applied: the main url, or
		// extra_page_url without one.
		this.webView.loadUrl(url != null ? url : getArguments().getString("extra_page_url"));
		this.webView.setWebViewClient(new UrlLoadingWebViewClient());
		return view;
	}

	/**
	 * The bundle is expected to hold "url" or "extra_page_url".
	 */
	public static ArticleWebFragment newInstance(Bundle args) {
		ArticleWebFragment fragment = new ArticleWebFragment();
		fragment.setArguments(args);
		return fragment;
	}

}
