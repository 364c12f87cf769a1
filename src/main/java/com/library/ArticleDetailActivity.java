/*
 * Shows one article's page in a WebView, with a progress bar and a Baidu banner at the bottom.
 * onCreate reads the article from the intent, configures the WebView, loads the article's URL and
 * then adds the banner. onDestroy releases the banner and the WebView before the base class tears
 * down.
 */
package com.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.calvetec.spirit.R;
import com.library.entity.Article.ArticleEntity;

public class ArticleDetailActivity extends BaseActivity {

  /**
   * Handed on by start() in the intent, so a screen restored after the process was killed still
   * has its article. The activity must be opened through start().
   */
  private ArticleEntity currentArticle;

  ProgressBar progressBar;

  private RelativeLayout adContainer;

  private WebView webView;

  private AdView adView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_article_detail);
    currentArticle = (ArticleEntity) getIntent().getSerializableExtra("article");


    progressBar = (ProgressBar) findViewById(R.id.pb_article);
    webView = (WebView) findViewById(R.id.wv_article);

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setDefaultTextEncodingName("utf-8");
    // Together with the wide viewport, this lays a page out at the width its viewport asks for and
    // then zooms it out to fit the screen.
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);
    webView.setWebChromeClient(new ArticleWebChromeClient(this));
    webView.setInitialScale(100);
    webView.loadUrl(currentArticle.getArticleUrl());
    webView.setWebViewClient(new ArticleWebViewClient());

    adContainer = (RelativeLayout) findViewById(R.id.ad_container);
    String bannerId =
        PreferenceManager.getDefaultSharedPreferences(this).getString("BD_BANNER_ID", "");
    // The banner id comes from default preferences; the banner is full width, wraps its height and
    // is pinned to the container's bottom.
    adView = new AdView(this, bannerId);
    RelativeLayout.LayoutParams layout =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    adContainer.addView(adView, layout);
  }

  @Override protected void onDestroy() {
    // Both views are released here, together with the screen that owns them, before the base class
    // finishes destroying it.
    adView.destroy();
    webView.destroy();
    super.onDestroy();
  }

  public static void start(Context context, ArticleEntity article) {
    // The article travels as a Serializable extra under "article", the key that onCreate reads
    // back.
    context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("article", article));
  }
}
