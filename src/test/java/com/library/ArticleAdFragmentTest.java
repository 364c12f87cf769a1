/*
 * Checks ArticleAdFragment's ad grid. Once made visible it shows 12 cells alternating GDT and
 * Baidu ads, and install buttons report clicks to the matching SDK and to TalkingData. Exposures
 * count once per ad taken off a list, and binding cells again leaves the adapter count at 12.
 */
package com.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.calvetec.spirit.R;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleAdFragmentTest {

    /**
     * Gives the most recent TalkingData event; with none recorded, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static String lastEvent() {
        List<String> events = TCAgent.getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void gridAlternatesGdtAndBaiduAdsAndReportsThem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArticleAdFragment fragment = ArticleAdFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Baselines for the counters: the SDK counters are running totals, so the checks compare
        // differences.
        int gdtShown = NativeADDataRef.getTotalExposures();
        int bdShown = NativeResponse.getTotalImpressions();
        // The pager does this when the tab is selected.
        fragment.setUserVisibleHint(true);
        // Runs the main-thread work queued so far before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(12, grid.getAdapter().getCount());
        int cells = grid.getChildCount();
        assertTrue(cells > 2);
        // Even cells must hold GDT ads titled Ad plus two digits and odd cells Baidu ads titled BD
        // plus two digits; for example, cell 2 must match Ad\d\d.
        for (int i = 0; i < cells; i++) {
            String title = ((TextView) grid.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
            assertTrue(title, title.matches(i % 2 == 0 ? "Ad\\d\\d" : "BD\\d\\d"));
        }

        int gdtClicks = NativeADDataRef.getTotalClicks();
        int bdClicks = NativeResponse.getTotalClicks();
        grid.getChildAt(0).findViewById(R.id.bt_install).performClick();
        assertEquals(gdtClicks + 1, NativeADDataRef.getTotalClicks());
        assertEquals("GDT_原生_点击", lastEvent());
        grid.getChildAt(1).findViewById(R.id.bt_install).performClick();
        assertEquals(bdClicks + 1, NativeResponse.getTotalClicks());
        assertEquals("BD_原生_点击", lastEvent());

        // One exposure for each ad a binding takes off its list (the grid's measuring binds one more).
        assertEquals(cells / 2, NativeResponse.getTotalImpressions() - bdShown);
        // The check treats gdtList as starting with 13 ads, so exposures equal the ads removed;
        // with 7 left, the exposure difference must be 6.
        assertEquals(13 - fragment.gdtList.size(), NativeADDataRef.getTotalExposures() - gdtShown);

        // Scrolling binds cells again and takes ads off the lists; the count the grid knows stays.
        for (int i = 0; i < 24; i++) {
            // A null convertView makes each call bind a new cell, and 24 calls pass over every
            // position twice.
            grid.getAdapter().getView(i % 12, null, grid);
        }
        assertEquals(12, grid.getAdapter().getCount());
    }
}
