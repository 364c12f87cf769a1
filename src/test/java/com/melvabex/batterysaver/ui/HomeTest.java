/*
 * Exercises the smart-save timing that decides what ActivityHome shows. In the first two tests an
 * empty lastSmartSave value in StateStore counts as due, so Home shows its app-group counts and
 * the smart-save button. Pressing the button counts the groups down, records the save time, and
 * then swaps in the TabFragment tagged "backhome". The last test moves the stored save time back
 * to find the five-minute threshold, and checks that an unparseable value is handled.
 */
package com.melvabex.batterysaver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.calvetec.spirit.R;
import com.calvetec.spirit.StateStore;
import com.melvabex.batterysaver.util.AppHelper;

import java.text.SimpleDateFormat;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static StateStore store() {
        return new StateStore(RuntimeEnvironment.getApplication());
    }

    private static boolean due() {
        return AppHelper.isSmartSaveDue(RuntimeEnvironment.getApplication());
    }

    private static ActivityHome home() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Stores the last save as the app's own save time moved back by the given seconds. */
    private static void savedSecondsAgo(int seconds) throws Exception {
        // The stored value is parsed with this pattern, so the helper throws ParseException if
        // saveSmartSaveTime writes a different layout.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        AppHelper.saveSmartSaveTime(RuntimeEnvironment.getApplication());
        long saved = format.parse(store().getValue("lastSmartSave")).getTime();
        // Moves the parsed time back, for example 240 seconds for four minutes; the 1000L keeps
        // the millisecond product in long arithmetic.
        store().putValue("lastSmartSave", format.format(saved - seconds * 1000L));
    }

    @Test
    public void dueSmartSaveCountsGroupsDownThenShowsTabs() {
        store().putValue("lastSmartSave", "");
        ActivityHome home = home();
        BatteryInfoFragment stats = (BatteryInfoFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.bottombattery_container);
        // All three groups must be non-empty before the save, so a total of zero afterwards shows
        // that each group was counted down.
        int total = stats.lowPowerCount + stats.midPowerCount + stats.hungryPowerCount;
        assertTrue(stats.lowPowerCount > 0 && stats.midPowerCount > 0 && stats.hungryPowerCount > 0);
        assertEquals(String.valueOf(total), ((TextView) home.findViewById(R.id.tv_app_count)).getText());

        home.findViewById(R.id.btn_smartsave).performClick();
        // 1300 ms covers the count-down and the save; the tabs are expected only after a further
        // 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(0, stats.lowPowerCount + stats.midPowerCount + stats.hungryPowerCount);
        assertFalse(due());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("backhome") instanceof TabFragment);
    }

    @Test
    public void leavingHomeMidSaveStillRecordsItAndDropsTheBatteryReceiver() {
        store().putValue("lastSmartSave", "");
        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.btn_smartsave).performClick();
        // Tearing Home down right after the click checks two things: the save is still recorded
        // once the queued work runs, and destroy unregisters the battery receiver.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(due());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());
    }

    @Test
    public void smartSaveIsDueFromFiveMinutesOnAndNotOnABadTime() throws Exception {
        savedSecondsAgo(4 * 60);
        assertFalse(due());
        ActivityHome home = home();
        // Home reports mode 4 in this not-due case and shows the tabs at once.
        assertEquals(4, home.mode);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("backhome") instanceof TabFragment);

        savedSecondsAgo(5 * 60);
        assertTrue(due());

        // A value that cannot be parsed counts as not due rather than throwing.
        store().putValue("lastSmartSave", "five minutes ago");
        assertFalse(due());
    }
}
