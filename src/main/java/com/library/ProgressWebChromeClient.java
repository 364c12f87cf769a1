/*
 * Mirrors WebView load progress onto ArticleWebFragment's progressBar, which it reads directly
 * from the fragment.
 */
package com.library;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressWebChromeClient extends WebChromeClient {
    private ArticleWebFragment fragment;

    public ProgressWebChromeClient(ArticleWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden; any lower value shows it again if it was hidden, so a new page
        // load after a finished one brings it back.
        if (newProgress == 100) {
            this.fragment.progressBar.setVisibility(View.GONE);
        } else {
            if (this.fragment.progressBar.getVisibility() == View.GONE) {
                this.fragment.progressBar.setVisibility(View.VISIBLE);
            }
            this.fragment.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
