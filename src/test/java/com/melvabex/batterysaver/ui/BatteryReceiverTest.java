/*
 * Drives ActivityHome's battery handling with broadcasts and inspects two results. One is the
 * ongoing notification posted under id 222, whose line starts with a green standby time. The other
 * is the charge_record row written to sp.db when power connects. Every broadcast is followed by
 * idling the main looper, so receivers have run before any assertion. Battery intents always
 * report scale 100, so the level extra is directly a percentage.
 */
package com.melvabex.batterysaver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BatteryManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.calvetec.spirit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryReceiverTest {

    private static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * EXTRA_PLUGGED 2 is BatteryManager.BATTERY_PLUGGED_USB, which is why the stored charge record
     * later reads "USB".
     */
    private static Intent batteryChanged(int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, 2);
    }

    private static void battery(int level) {
        broadcast(batteryChanged(level));
    }

    private static Notification notification() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(222);
    }

    /** The notification's line, as it is drawn. */
    private static CharSequence line() {
        Context app = RuntimeEnvironment.getApplication();
        // Applies the notification's RemoteViews to a new view tree, so the text is read with its
        // spans just as the view would show it.
        return ((TextView) notification().contentView.apply(app, null).findViewById(R.id.left_how_much)).getText();
    }

    /** Asserts the line reads time + label, with exactly the time part green. */
    private static void assertStandby(String time) {
        CharSequence line = line();
        assertEquals(time + RuntimeEnvironment.getApplication().getString(R.string.txt_standby_time), line.toString());
        // Exactly one colour span is allowed; for "48m  " it must run from 0 to 5, so a span that
        // also covered the label would fail.
        ForegroundColorSpan[] spans = ((Spanned) line).getSpans(0, line.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0xff00ff00, spans[0].getForegroundColor());
        assertEquals(0, ((Spanned) line).getSpanStart(spans[0]));
        assertEquals(time.length(), ((Spanned) line).getSpanEnd(spans[0]));
    }

    @Test
    public void notificationShowsStandbyTimeOnBatteryChange() {
        // The phone's battery state is sticky: Home gets it as it registers its receiver.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(batteryChanged(65));
        // setup registers the receiver, and because the intent above is sticky, registration alone
        // delivers level 65 and gives "13h 15m  ".
        Robolectric.buildActivity(ActivityHome.class).setup();
        assertStandby("13h 15m  ");
        assertTrue((notification().flags & Notification.FLAG_NO_CLEAR) != 0);
        assertEquals(ActivityHome.class.getName(),
                shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName());
        // A plain, non-sticky update to 45% must replace the line, showing the receiver keeps
        // listening after its first delivery.
        battery(45);
        assertStandby("9h 10m  ");
    }

    @Test
    public void standbyTextLeavesOutHoursBelowOneHour() {
        Robolectric.buildActivity(ActivityHome.class).setup();
        // Below one hour the hour part is dropped, so 4% reads "48m  ", while 8% crosses the hour
        // and reads "1h 37m  ".
        battery(4);
        assertStandby("48m  ");
        battery(8);
        assertStandby("1h 37m  ");
    }

    @Test
    public void powerConnectedSavesAChargeRecordAndDisconnectedReadsIt() {
        Robolectric.buildActivity(ActivityHome.class).setup();
        battery(45);
        broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        broadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // Opens the app's database file directly, with flags 0 meaning read-write, to read the row
        // stored on the connect broadcast.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("sp.db").getPath(), null, 0);
        try (Cursor record = db.rawQuery("SELECT start_level, start_time, charging_type FROM charge_record", null)) {
            assertEquals(1, record.getCount());
            record.moveToFirst();
            assertEquals("45", record.getString(0));
            // Only checks that a start time was stored, because its exact value depends on the
            // clock.
            assertNotEquals("", record.getString(1));
            assertEquals("USB", record.getString(2));
        }
    }
}
