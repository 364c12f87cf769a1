/*
 * Checks the result page that ActivityHome shows when no smart save is due. It covers the voltage,
 * temperature, technology, standby hours and minutes labels, and the percentage ring, whose draw
 * calls a recording Canvas captures. Each battery state is sent as a sticky broadcast, then the
 * main looper runs for two seconds, so the page has refreshed before it is read.
 */
package com.melvabex.batterysaver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.calvetec.spirit.R;
import com.melvabex.batterysaver.util.AppHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinalResultFragmentTest {

    private ActivityHome home;

    @Before
    public void openResultPage() {
        battery(65, 3850, "Li-ion");
        // Recording a save now makes smart save not due, so Home opens on its tabs rather than the
        // smart-save count-down.
        AppHelper.saveSmartSaveTime(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void showsTheBatteryResult() {
        // The voltage extra is in millivolts and the temperature in tenths of a degree, so 3850
        // becomes "3.8v" and 305 becomes "30.5°C".
        assertEquals("3.8v", text(R.id.tv_voltage));
        assertEquals("30.5°C", text(R.id.tv_temperature));
        assertEquals("Li-ion", text(R.id.tv_capacity));
        assertEquals("13", text(R.id.tv_avail_time_));
        assertEquals("15", text(R.id.tv_min));
        assertEquals("65%", ring().text);
    }

    @Test
    public void colourBandsVoltageCutTechnologyAndBlankStandby() {
        // The levels sit on each side of the 20 and 50 band edges; 20 and 49 share the yellow
        // fill, while 19 and 50 get other fills.
        int[] levels = {19, 20, 49, 50};
        int[] inner = {Color.argb(44, 248, 107, 180), Color.argb(44, 253, 228, 15),
                Color.argb(44, 253, 228, 15), Color.argb(44, 61, 248, 105)};
        int[] outer = new int[4];
        for (int i = 0; i < levels.length; i++) {
            battery(levels[i], 3850, "Li-ion");
            Ring ring = ring();
            assertEquals("level " + levels[i], inner[i], ring.inner);
            outer[i] = ring.outer;
        }
        // The arc colour is only compared, not fixed: it must change at each band edge and stay
        // the same within a band.
        assertNotEquals(outer[0], outer[1]);
        assertEquals(outer[1], outer[2]);
        assertNotEquals(outer[2], outer[3]);

        // Cut, not rounded; a missing technology reads "Unknown".
        battery(4, 4199, null);
        assertEquals("4.1v", text(R.id.tv_voltage));
        assertEquals("Unknown", text(R.id.tv_capacity));
        assertEquals("", text(R.id.tv_avail_time_));
        assertEquals("48", text(R.id.tv_min));

        // An empty technology string is treated like a missing one, and 54% gives a whole 11
        // hours, so the minute field is blank rather than "0".
        battery(54, 4199, "");
        assertEquals("Unknown", text(R.id.tv_capacity));
        assertEquals("11", text(R.id.tv_avail_time_));
        assertEquals("", text(R.id.tv_min));
    }

    private static void battery(int level, int voltage, String technology) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, voltage).putExtra(BatteryManager.EXTRA_TEMPERATURE, 305)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 2);
        if (technology != null) {
            battery.putExtra(BatteryManager.EXTRA_TECHNOLOGY, technology);
        }
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** What the ring draws: its fill, its arc and its centre text. */
    private Ring ring() {
        Ring ring = new Ring();
        home.findViewById(R.id.rp_avail_percentage).draw(ring);
        return ring;
    }

    /**
     * A Canvas that draws nothing and keeps only the colour of the last circle, the colour of the
     * last arc and the last text string the ring drew.
     */
    private static final class Ring extends Canvas {
        int inner;
        int outer;
        String text;

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            inner = paint.getColor();
        }

        @Override
        public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
            outer = paint.getColor();
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            this.text = text;
        }
    }
}
