/*
 * Drives ArticleListFragment under Robolectric against a local HTTP server, which
 * ArticleFragmentTest starts before each test and stops after it. The tests check the first page's
 * layout, paging to the end, refresh limits, where ads go, failed pages and two categories loading
 * at once. The helpers share state: show builds an activity, adds the fragment for category 101
 * and waits for its rows. rows is the fragment's own private list, read by reflection, so the
 * asserts see what the adapter shows. answer swaps the server for one that returns a fixed body,
 * and idleFor moves the main looper's clock on.
 */
package com.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvetec.spirit.R;
import com.library.entity.Article.ArticleEntity;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.sun.net.httpserver.HttpServer;
import com.tendcloud.tenddata.TCAgent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleListFragmentTest {

    /**
     * Title of the first page's third article: row 3 while the video entry is at row 2, and row 2
     * once that entry is gone.
     */
    private static final String THIRD = "定位服务的五个误区";

    private HttpServer server;
    private FragmentActivity activity;
    private ArticleListFragment fragment;
    private RecyclerView list;
    /**
     * Live list owned by the fragment, not a copy, so it grows and shrinks while the fragment
     * loads.
     */
    private List<ArticleEntity> rows;

    @Before
    public void startServer() throws Exception {
        server = ArticleFragmentTest.startServer();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server without waiting for open exchanges, so the next test's
        // server starts clean.
        server.stop(0);
    }

    /** Adds a category's list to the activity, as the pager does, and gives its rows. */
    @SuppressWarnings("unchecked")
    private List<ArticleEntity> add(int pageId) throws Exception {
        Bundle args = new Bundle();
        // Category key the fragment reads; 101 and 102 give different article lists from the
        // server.
        args.putInt("extra_page_id", pageId);
        fragment = ArticleListFragment.newInstance(args);
        // commitNow creates the fragment's view and starts its first load before the rows field is
        // read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Reflection on the private field "articles"; every test depends on that field's name and
        // type.
        Field field = ArticleListFragment.class.getDeclaredField("articles");
        field.setAccessible(true);
        return (List<ArticleEntity>) field.get(fragment);
    }

    private void show(String... blankIds) throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (String id : blankIds) {
            // A blank id must be committed before add, because the fragment reads it when it
            // loads: a blank native id gives a first page with no ads, and a blank video id gives
            // no video entry.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(id, "").commit();
        }
        rows = add(101);
        list = activity.findViewById(R.id.rv_popular_art);
        // The condition is "at least", so video and ad rows on top of the 20 articles don't stall
        // the wait.
        waitForRows(20);
    }

    /** Has the server give this body to every request, or without one be the content server again. */
    private void answer(String... body) throws Exception {
        // The old server is stopped before the new one starts; with no body, startServer gives the
        // normal content server, as in startServer.
        server.stop(0);
        server = ArticleFragmentTest.startServer(body);
    }

    private long count(String title) {
        // Used after a retry to prove that a page was replaced, not appended a second time.
        return rows.stream().filter(row -> title.equals(row.getTitle())).count();
    }

    private void waitForRows(int min) throws Exception {
        ArticleFragmentTest.waitFor(() -> rows.size() >= min);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private RecyclerView.ViewHolder scrollTo(int position) {
        list.scrollToPosition(position);
        // scrollToPosition only asks for a layout, so the looper must run before the holder
        // exists; the result is null if the position isn't laid out.
        idleFor(50);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Scrolls to the footer, waits for the page it asks for, gives the footer's text. */
    private String nextPage() throws Exception {
        int before = rows.size();
        // Position rows.size() is the footer, which comes after every wrapped row, and showing it
        // makes the list ask for the next page.
        scrollTo(before);
        waitForRows(before + 1);
        RecyclerView.Adapter adapter = list.getAdapter();
        // HeaderFooterAdapter hands back the footer view it was given (ListPartsTest checks this),
        // so this TextView is the live footer's.
        TextView footer = adapter.onCreateViewHolder(list, adapter.getItemViewType(rows.size()))
                .itemView.findViewById(R.id.tv_load_more);
        return footer.getText().toString();
    }

    /** What SwipeRefreshLayout does on a pull at the top of the list. */
    private void refresh() {
        scrollTo(0);
        // SwipeRefreshLayout sets refreshing itself before it calls its listener; calling
        // onRefresh here skips the gesture.
        fragment.swipeRefresh.setRefreshing(true);
        fragment.onRefresh();
    }

    private static List<ArticleEntity> ads(int n) {
        List<ArticleEntity> ads = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Type 1 makes a one-picture row.
            ads.add(ListPartsTest.article("ad", 1));
        }
        return ads;
    }

    @Test
    public void firstPageHasVideoEntryAndAdsAndOpensArticles() throws Exception {
        show();
        // 20 articles, the video entry and five ads.
        assertEquals(20 + 1 + 5, rows.size());
        assertEquals(3, rows.get(2).getType());
        for (int i = 0; i < rows.size(); i++) {
            // Ads sit where i % 5 == 4: at rows 4, 9, 14, 19 and 24 of the 26.
            assertEquals("row " + i, i % 5 == 4, rows.get(i).getGdtRef() != null);
        }

        scrollTo(0).itemView.performClick();
        assertEquals(ArticleDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        NativeADDataRef ad = rows.get(4).getGdtRef();
        scrollTo(4).itemView.performClick();
        assertEquals(1, ad.getClicks());
        assertEquals("GDT_原生_点击", TCAgent.getEvents().get(TCAgent.getEvents().size() - 1));
        // getNextStartedActivity consumed the detail intent above, so null means the ad click
        // started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After 6 s of looper time the video entry is removed: 26 rows become 25 and THIRD moves
        // up from row 3 to row 2.
        idleFor(6000);
        assertEquals(25, rows.size());
        assertEquals(THIRD, rows.get(2).getTitle());
    }

    @Test
    public void pagesUntilNoMoreAndRefreshesAtMostOnceInFiveMinutes() throws Exception {
        show();
        nextPage();
        // Page two adds 20 articles and 5 ads to the 26: 51.
        assertEquals(26 + 20 + 5, rows.size());
        assertEquals(activity.getString(R.string.str_no_more), nextPage());
        // The last page adds six rows here, one more than in the ads test, where no ads wait.
        assertEquals(51 + 5 + 1, rows.size());

        refresh();
        // The list dropping below 30 shows that the 57 rows were replaced by a new first page.
        ArticleFragmentTest.waitFor(() -> rows.size() < 30);
        assertEquals(20 + 4, rows.size());
        assertFalse(fragment.swipeRefresh.isRefreshing());
        // After a refresh the footer offers more pages again, so the no-more state was cleared.
        assertEquals(activity.getString(R.string.str_load_more), nextPage());

        int paged = rows.size();
        // A second refresh straight after the first must not reload: the count stays the same, and
        // the spinner keeps turning until 1500 ms of looper time have passed.
        refresh();
        ArticleFragmentTest.waitFor(() -> rows.size() != paged);
        assertEquals(paged, rows.size());
        assertTrue(fragment.swipeRefresh.isRefreshing());
        idleFor(1500);
        assertFalse(fragment.swipeRefresh.isRefreshing());
    }

    @Test
    public void adsGoEveryFiveRowsAndLeftoversOfThreeOrFewerAreDropped() throws Exception {
        // A blank native id gives no ads, so the first page is 20 articles and the video entry.
        show("GDT_NATIVE_POS_ID");
        assertEquals(21, rows.size());
        List<ArticleEntity> ads = ads(6);
        // Six ads on 21 rows: five go to rows 4, 9, 14, 19 and 24, and the one left over is
        // dropped.
        fragment.appendAds(ads);
        for (int i = 0; i < 5; i++) {
            assertSame(ads.get(i), rows.get(4 + 5 * i));
        }
        assertTrue(fragment.pendingArticles.isEmpty());

        // Three ads with no free slot are dropped; four are kept in pendingArticles.
        fragment.appendAds(ads(3));
        assertTrue(fragment.pendingArticles.isEmpty());
        ads = ads(4);
        fragment.appendAds(ads);
        assertEquals(ads, fragment.pendingArticles);

        nextPage();
        // The next page places the four waiting ads at rows 29, 34, 39 and 44: 26 + 20 + 4 = 50.
        assertEquals(26 + 20 + 4, rows.size());
        for (int i = 0; i < 4; i++) {
            assertSame(ads.get(i), rows.get(29 + 5 * i));
        }
        // All four fitted, so none waits; the last page, with nothing pending, gets no second video entry.
        assertTrue(fragment.pendingArticles.isEmpty());
        nextPage();
        assertEquals(50 + 5, rows.size());
        assertEquals(1, rows.stream().filter(row -> row.getType() == 3).count());
    }

    @Test
    public void aFailedPageShowsNetworkErrorAndRetryStartsTheListAgain() throws Exception {
        show();
        View netError = activity.findViewById(R.id.ll_net_view);
        // A body that isn't the JSON page, so the next page fails.
        answer("<html>");
        scrollTo(rows.size());
        ArticleFragmentTest.waitFor(netError::isShown);
        assertTrue(netError.isShown());

        answer();
        activity.findViewById(R.id.btn_click_try).performClick();
        // The retry reloads from page one; each title appearing once shows that the old rows were
        // replaced.
        ArticleFragmentTest.waitFor(() -> !activity.findViewById(R.id.acv_view).isShown());
        assertEquals(1, count(rows.get(0).getTitle()));
        assertEquals(1, count(THIRD));
    }

    @Test
    public void aFirstPageOfOneArticleGetsNoVideoEntry() throws Exception {
        // The server answers with a single article in the same JSON shape as the normal pages.
        answer("{\"articleLists\":[{\"articleList\":[{\"title\":\"one\",\"type\":1,\"iconUrl\":[\"/img/1.png\"]}]}]}");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        rows = add(101);
        waitForRows(1);
        // One row means a page of one article gets neither the video entry nor ads.
        assertEquals(1, rows.size());
    }

    @Test
    public void categoriesLoadingTogetherEachGetTheirArticles() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Category 102 is added first and loads alongside 101; each fragment must keep its own
        // articles.
        List<ArticleEntity> health = add(102);
        rows = add(101);
        waitForRows(20);
        ArticleFragmentTest.waitFor(() -> !health.isEmpty());
        assertEquals("久看手机护眼指南", health.get(0).getTitle());
    }

    @Test
    public void videoEntryGoesWhenThereIsNoVideoAd() throws Exception {
        show("GDT_VIDEO_POS_ID");
        // idle runs only the tasks already due, so the entry is gone without the 6 s wait of the
        // first test.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(THIRD, rows.get(2).getTitle());
    }
}
