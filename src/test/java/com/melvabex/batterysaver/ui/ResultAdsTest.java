/*
 * Checks how the result page reports ad views and taps. Default native ads are first loaded into
 * the NativeAdManager singleton. Home then builds a row for each of the first five ads, a banner
 * row, and a self-scrolling pager whose button acts on the page shown. Exposures and clicks are
 * read from each ad's data, and banner events from the recorded analytics events, counted before
 * and after so earlier events do not matter. The second test steps a failing load task by task to
 * count its retries.
 */
package com.melvabex.batterysaver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.calvetec.spirit.AdLoadCallback;
import com.calvetec.spirit.AdPagerAdapter;
import com.calvetec.spirit.NativeAdItem;
import com.calvetec.spirit.NativeAdManager;
import com.calvetec.spirit.R;
import com.melvabex.batterysaver.BDApplication;
import com.melvabex.batterysaver.util.AppHelper;
import com.tendcloud.tenddata.TCAgent;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultAdsTest {

    @Test
    public void gameRowsBannerAndPagerReportTheirAds() {
        NativeAdManager.getInstance().loadDefaultAds();
        shadowOf(Looper.getMainLooper()).idle();
        List<NativeAdItem> games = NativeAdManager.getInstance().getAds();
        // Seven ads load, but only the first five get a row and an exposure; the last two stay at
        // zero, as the loop below checks.
        assertEquals(7, games.size());
        int bannerShows = events("BD_BANNER_曝光");
        int bannerClicks = events("BD_BANNER_点击");

        ActivityHome home = openHome();
        ViewGroup rows = home.findViewById(R.id.ll_ad);
        assertEquals(6, rows.getChildCount());
        for (int i = 0; i < games.size(); i++) {
            assertEquals("game " + i, i < 5 ? 1 : 0, games.get(i).getAdData().getExposures());
        }
        rows.getChildAt(0).findViewById(R.id.rl_root).performClick();
        // Both the row body and its download button count as a click on that row's ad.
        rows.getChildAt(1).findViewById(R.id.bt_download).performClick();
        assertEquals(1, games.get(0).getAdData().getClicks());
        assertEquals(1, games.get(1).getAdData().getClicks());

        // The sixth child is the banner; opening Home logs its show and the click logs one click,
        // each adding exactly one event.
        View banner = rows.getChildAt(5);
        banner.performClick();
        assertEquals(bannerShows + 1, events("BD_BANNER_曝光"));
        assertEquals(bannerClicks + 1, events("BD_BANNER_点击"));

        ViewPager pager = home.findViewById(R.id.ad1_vp);
        AdPagerAdapter adapter = (AdPagerAdapter) pager.getAdapter();
        assertEquals(5, adapter.getCount());
        assertTrue(adapter.ads.get(0).getExposures() > 0);
        // The pager scrolls itself; the button clicks the page now shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.ad1_btn).performClick();
        assertEquals(0, adapter.ads.get(0).getClicks());
        assertEquals(1, adapter.ads.get(1).getClicks());
    }

    @Test
    public void noFillRetriesTwiceThenFailsAndHidesThePagerBlock() {
        shadowOf(Looper.getMainLooper()).idle();
        final int[] failed = new int[1];
        // Empty ids cannot fill, so onAdsLoaded must never run; the one-element array lets the
        // anonymous callback count failures.
        NativeAdManager.getInstance().loadAds("", "", 7, new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<NativeAdItem> ads) {
                throw new AssertionError("no ad can load");
            }

            @Override
            public void onAdsFailed() {
                failed[0]++;
            }
        });
        int requests = 0;
        // Runs queued tasks one at a time until the failure arrives, capped at ten so the test
        // cannot hang; three tasks means the first request plus two retries.
        while (failed[0] == 0 && requests < 10) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            requests++;
        }
        assertEquals(3, requests);
        // Idling the rest of the queue proves the failure is reported once, not once per attempt.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failed[0]);

        // With no native position id, Home hides the whole pager block.
        BDApplication.gdtNativePosId = "";
        ActivityHome home = openHome();
        assertEquals(View.GONE, home.findViewById(R.id.ad1).getVisibility());
    }

    private static ActivityHome openHome() {
        AppHelper.saveSmartSaveTime(RuntimeEnvironment.getApplication());
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Counts how often one name appears in the full recorded event list.
     */
    private static int events(String name) {
        return Collections.frequency(TCAgent.getEvents(), name);
    }
}
