/*
 * Holds static helpers for the smart-save cooldown, a persistent progress notification, screen
 * measurements, blank-string checks and a first-open timestamp. saveSmartSaveTime writes the
 * current local time, to the second, as text under lastSmartSave. isSmartSaveDue reads that text
 * back through minutesSince to enforce a five-minute gap. showProgressNotification builds the
 * notification and keeps it in a static field, which updateNotificationText reuses to change its
 * text under the same id 222.
 */
package com.melvabex.batterysaver.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import com.calvetec.spirit.R;
import com.calvetec.spirit.StateStore;
import com.melvabex.batterysaver.ui.ActivityHome;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class AppHelper {

    /**
     * 记录本次智能省电的时间
     */
    @SuppressLint("SimpleDateFormat")
    public static void saveSmartSaveTime(Context context) {
        // minutesSince parses with the same pattern, so the two patterns must stay identical for
        // the stored value to parse.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new StateStore(context.getApplicationContext()).putValue("lastSmartSave", sd.format(new Date()));
    }

    /**
     * true表示离上次智能省电已满五分钟（或从未省电），false表示离上次智能省电不足五分钟
     */
    public static boolean isSmartSaveDue(Context context) {

        String lastSmartSave = new StateStore(context.getApplicationContext()).getValue("lastSmartSave");
        if (TextUtils.isEmpty(lastSmartSave)) {
            return true;
        }
        long min = minutesSince(lastSmartSave, System.currentTimeMillis());
        // Whole minutes are truncated: a value saved at 10:00:00 and checked at 10:04:59 gives 4,
        // so the save is not due. A parse failure gives -1, which also reports not due.
        return min >= 5;
    }

    /**
     * 某个时间和某个时间的差（分钟），解析失败返回-1
     */
    @SuppressLint("SimpleDateFormat")
    private static long minutesSince(String startTime, long endTime) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long minutes = 0;
        Calendar s = Calendar.getInstance();

        try {
            s.setTime(sd.parse(startTime));

            // The parsed text carries no milliseconds, so the start is a whole second. The
            // division below drops partial minutes, and a start in the future gives a negative
            // result.
            long sTime = s.getTimeInMillis();

            // 时间是毫秒单位的，换算成分钟
            minutes = (endTime - sTime) / 1000 / 60 ;

        } catch (ParseException e) {
            e.printStackTrace();
            minutes = -1;
        }
        return minutes;
    }

    private static Notification notification;

    @SuppressLint("NewApi")
    public static void showProgressNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notification = new Notification(R.drawable.ic_launcher,
                context.getString(R.string.begin_save), System.currentTimeMillis());
        notification.contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification);
        notification.contentView.setTextViewText(R.id.left_how_much,
                context.getString(R.string.progress));
        // FLAG_NO_CLEAR keeps the notification from being removed when the user clears all
        // notifications.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        Intent toHome = new Intent(context, ActivityHome.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                toHome, 0);
        notification.contentIntent = contentIntent;
        // The fixed id 222 is shared with updateNotificationText, so each notify replaces this one
        // notification instead of adding another.
        notificationManager.notify(222, notification);
    }

    public static void updateNotificationText(Context context,
            SpannableStringBuilder builder) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Until showProgressNotification has run in this process the static field is null and the
        // update is skipped.
        if (notification != null) {
            notification.contentView.setTextViewText(R.id.left_how_much,
                    builder);
            notificationManager.notify(222, notification);
        }
    }

    /**
     * 返回屏幕的大小，如1440*900
     */
    public static String screenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /**
     * 返回屏幕的对角线大小，如5.0
     */
    public static double screenDiagonalInches(Activity activity) {
        // Divides the pixel diagonal by the pixels in one logical inch: 1080 by 1920 at density
        // 3.0 gives about 2202.9 / 480, roughly 4.59.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // 160dpi为一逻辑英寸（logical inch）
        double diagonalInches = Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2))
                / (160 * dm.density);
        return diagonalInches;
    }

    /**
     * 字符串空或者不存在
     */
    public static boolean isBlank(String target) {
        // Whitespace-only text counts as blank, unlike TextUtils.isEmpty used elsewhere in this
        // class.
        return target == null || "".equals(target.trim());
    }

    /**
     * 记录第一次打开时间
     */
    public static void recordFirstOpen(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The contains check keeps the first timestamp; later calls leave it untouched.
        if (!prefs.contains("bd_first_open")) {
            prefs.edit().putLong("bd_first_open", System.currentTimeMillis()).apply();
        }
    }

}
