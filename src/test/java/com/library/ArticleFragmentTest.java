/*
 * Runs ArticleFragment against a local HTTP server on port 8765, which serves either the content
 * server's own answers or one fixed body. An empty body shows the network error view. A retry
 * against the real handlers builds four category tabs and fills the first tab's list. An empty
 * JSON object and HTML both keep the error view and build no tabs.
 */
package com.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvetec.spirit.R;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {

    /**
     * Started in open and in each retry, and stopped after every test by stopServer.
     */
    private HttpServer server;
    private FragmentActivity activity;
    private View netError;
    private TabLayout tabs;

    /** The content server, or with a body one that gives that body to every request. */
    static HttpServer startServer(String... body) throws Exception {
        // Retries the bind every 100 ms and rethrows after 600 retries, about 60 seconds.
        for (int i = 0; ; i++) {
            try {
                HttpServer server = ContentServer.start(8765);
                if (body.length > 0) {
                    byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
                    // Replaces the root handler so every path gets the fixed body.
                    server.removeContext("/");
                    server.createContext("/", exchange -> {
                        // -1 tells HttpServer there is no body for an empty answer; 0 would mean a
                        // chunked body of unknown length.
                        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
                        exchange.getResponseBody().write(bytes);
                        exchange.close();
                    });
                }
                return server;
            } catch (BindException e) {
                // Another test run may hold the port for a while.
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 seconds), running main-thread work each time so
     * loader results get delivered. On timeout it returns quietly and leaves the failure to the
     * caller's assertion.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Every test first reaches the error view with a bad body, so a retry always starts from it.
     */
    private void open(String body) throws Exception {
        server = startServer(body);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ArticleFragment.newInstance()).commitNow();
        netError = activity.findViewById(R.id.ll_net_view);
        tabs = activity.findViewById(R.id.tb_article_tab);
        waitFor(netError::isShown);
        assertTrue(netError.isShown());
    }

    /**
     * The server is replaced before retry is tapped, so the new request gets the new body. The
     * loading view must show at once, before any answer arrives.
     */
    private void retryWith(String... body) throws Exception {
        server.stop(0);
        server = startServer(body);
        activity.findViewById(R.id.btn_click_try).performClick();
        assertTrue(activity.findViewById(R.id.ll_load_view).isShown());
        // Waits for either outcome, so both the success test and the error test can use it.
        waitFor(() -> netError.isShown() || tabs.getTabCount() > 0);
    }

    @Test
    public void emptyAnswerShowsNetworkErrorAndRetryBuildsTheTabs() throws Exception {
        open("");
        // No body, so the retry reaches the real content server handlers.
        retryWith();
        assertFalse(activity.findViewById(R.id.acv_view).isShown());
        String[] titles = {"省电", "健康", "工具", "推荐"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        RecyclerView firstTab = activity.findViewById(R.id.rv_popular_art);
        // More than 20 items shows the first tab has loaded articles from the server.
        waitFor(() -> firstTab.getAdapter().getItemCount() > 20);
        assertTrue(firstTab.getAdapter().getItemCount() > 20);
    }

    @Test
    public void badAnswersShowNetworkError() throws Exception {
        open("{}");
        // Both an empty JSON object and an HTML body must fail without building tabs.
        retryWith("<html>");
        assertTrue(netError.isShown());
        assertEquals(0, tabs.getTabCount());
    }
}
