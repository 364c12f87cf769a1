package com.melvabex.batterysaver.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.calvetec.spirit.R;
import com.melvabex.batterysaver.util.AppHelper;
import com.melvabex.batterysaver.util.LogConfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class BatteryReceiver extends BroadcastReceiver {
	private ActivityHome home;

	private BatteryReceiver(ActivityHome home) {
		this.home = home;
	}

	BatteryReceiver(ActivityHome home, byte unused) {
		this(home);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
			// lastStatus holds the level extra and lastLevel holds the scale extra, as named.
			this.home.lastStatus = intent.getIntExtra("level", -1);

			this.home.lastLevel = intent.getIntExtra("scale", 0);
			// The intent goes to the activity once the fields above hold its level and scale.
			ActivityHome.onBatteryChanged(this.home, intent);
			int voltage = intent.getIntExtra("voltage", 3);
            int temperature = intent.getIntExtra("temperature", 30);

			String technology = intent.getStringExtra("technology");
			// Example: level 45 and scale 100 give 45.
			int percent = this.home.lastStatus * 100 / this.home.lastLevel;

			// estimated standby minutes, a full charge counting as 85% of a day
			int standbyMinutes = (int) (percent * 1440 / 100 * 0.85D);
            int hour = standbyMinutes / 60;
            int minute = standbyMinutes % 60;
			String text = percent + "%";

            String base = this.home.getApplicationContext().getResources().getString(R.string.txt_standby_time);
            // Below one hour the hour part is left out, e.g. "40m  " followed by the label.
            String hourText =hour>0?hour+"h ":"";
            String time = hourText+minute+"m  "+base;
            SpannableStringBuilder spannable = new SpannableStringBuilder(time);
            // Only the time part, up to where the label starts, is coloured green.
            spannable.setSpan(new ForegroundColorSpan(0xff00ff00), 0, time.indexOf(base), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            AppHelper.updateNotificationText(this.home.getApplicationContext(), spannable);
		}

		if ("android.intent.action.ACTION_POWER_CONNECTED".equals(intent.getAction()) ||
                "android.intent.action.ACTION_POWER_DISCONNECTED".equals(intent.getAction())) {
            try {
                // Waits one second before reading capacity after a plug or unplug event.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            int capacity = this.home.batteryStatus.getCapacity();
			// Connect saves the current charge record; disconnect goes to the level check instead.
			if ("android.intent.action.ACTION_POWER_CONNECTED".equals(intent.getAction())) {
                String time = format.format(new Date().getTime());
                String.valueOf(capacity);
				this.home.batteryStatus.saveChargeRecord(this.home.batteryStatus.getChargeRecord());
            } else {
                String time = format.format(new Date().getTime());
                String.valueOf(capacity);
                String desc = "---------onReceive-----------" + this.home.batteryStatus.getChargeRecordText();
				LogConfig.checkLevel();
            }
        }
	}
}
