/*
 * Checks the article screens against a fixed local URL. ArticleDetailActivity loads the article
 * from the intent it was started with and shows or hides its progress bar from page progress. It
 * also puts a Baidu banner last in its ad container and closes from the bar's images. A web-type
 * category page loads its URL the same way, and the web fragment prefers url over extra_page_url.
 */
package com.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.mobads.AdView;
import com.calvetec.spirit.R;
import com.google.gson.Gson;
import com.library.entity.Article;
import com.library.entity.Article.ArticleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    /**
     * Only recorded by the shadow WebView; nothing in these tests serves this address.
     */
    private static final String URL = "http://localhost:8765/web/tools.html";

    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * Progress 100 must hide the bar, and a lower value must show it again at that value; for
     * example, 40 leaves it visible at 40. The order proves the bar comes back after being hidden.
     */
    private static void assertProgressShown(WebView web, ProgressBar bar) {
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
    }

    @Test
    public void detailShowsTheArticleWithBannerAndBackCloses() {
        // Built through Gson so that only articleUrl is set, as it would be from the server's
        // JSON.
        ArticleEntity article = new Gson().fromJson("{\"articleUrl\":\"" + URL + "\"}", ArticleEntity.class);
        ArticleDetailActivity.start(host, article);
        // Captured before the second start so the screen is built from the first article's intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Another article opened since: the screen, restored from its intent, still shows its own.
        ArticleDetailActivity.start(host, new ArticleEntity());
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        WebView web = detail.findViewById(R.id.wv_article);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertProgressShown(web, detail.findViewById(R.id.pb_article));
        ViewGroup ads = detail.findViewById(R.id.ad_container);
        // The banner must be the last child, after any views the container already held.
        assertTrue(ads.getChildAt(ads.getChildCount() - 1) instanceof AdView);

        ViewGroup bar = detail.findViewById(R.id.ab_article_bar);
        // Clicks every image in the bar, so whichever of them closes the screen is covered.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageView) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(detail.isFinishing());
    }

    @Test
    public void webCategoryShowsItsUrl() {
        Article categories = new Gson().fromJson(
                "{\"category\":[{\"title\":\"工具\",\"type\":1,\"url\":\"" + URL + "\"}]}", Article.class);
        // Type 1 is not 0, so item 0 must be a web page for the category's url rather than an
        // article list.
        Fragment page = new ArticlePagerAdapter(host.getSupportFragmentManager(), categories.getCategory()).getItem(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        WebView web = host.findViewById(R.id.webview);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertProgressShown(web, host.findViewById(R.id.progress_bar));

        // With both keys set, url must win, so the loaded address has no ?extra suffix.
        Bundle both = new Bundle();
        both.putString("url", URL);
        both.putString("extra_page_url", URL + "?extra");
        host.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, ArticleWebFragment.newInstance(both)).commitNow();
        assertEquals(URL, shadowOf((WebView) host.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
