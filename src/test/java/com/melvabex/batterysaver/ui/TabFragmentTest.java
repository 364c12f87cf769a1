/*
 * Checks the two tabs on Home's TabFragment. Tapping the right tab moves the pager to page 1, and
 * moving the pager back updates the tabs. The selected tab's text is blue and the other tab's is
 * white.
 */
package com.melvabex.batterysaver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.calvetec.spirit.R;
import com.melvabex.batterysaver.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabFragmentTest {

    private static final int BLUE = Color.parseColor("#1178da");

    @Test
    public void tabTapAndSwipeHighlightTheirTab() {
        // Recording a save makes smart save not due, so Home opens on the tabs at once.
        AppHelper.saveSmartSaveTime(RuntimeEnvironment.getApplication());
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView left = home.findViewById(R.id.tv_left);
        TextView right = home.findViewById(R.id.tv_right);
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The battery result and the article pages are both in place.
        assertNotNull(home.findViewById(R.id.rp_avail_percentage));
        assertNotNull(home.findViewById(R.id.acv_view));

        // The tap switches pages through the pager; idling lets both the page switch and the
        // colour change run.
        right.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(BLUE, right.getCurrentTextColor());
        assertEquals(Color.WHITE, left.getCurrentTextColor());

        // A swipe reaches the tabs through the pager's page-change listener.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The colours must swap back, so the listener handles moves in both directions.
        assertEquals(BLUE, left.getCurrentTextColor());
        assertEquals(Color.WHITE, right.getCurrentTextColor());
    }
}
