/*
 * Reacts to battery and power broadcasts for ActivityHome. A BATTERY_CHANGED intent stores the
 * last level and scale on the activity, hands the intent to it, and rewrites the notification with
 * an estimated standby time. A power connect or disconnect waits one second and then does
 * charge-record work through the activity's batteryStatus.
 */
package com.melvabex.batterysaver.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.calvetec.spirit.R;
import com.melvabex.batterysaver.util.AppHelper;
import com.melvabex.batterysaver.util.LogConfig;

final class BatteryReceiver extends BroadcastReceiver {
	private ActivityHome home;

	BatteryReceiver(ActivityHome home) {
		this.home = home;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
			this.home.lastLevel = intent.getIntExtra("level", -1);

			this.home.lastScale = intent.getIntExtra("scale", 0);
			// The intent goes to the activity once the fields above hold its level and scale.
			ActivityHome.onBatteryChanged(this.home, intent);
			// Integer division gives a 0–100 value, e.g. level 80 of scale 100 gives 80.
			int percent = this.home.lastLevel * 100 / this.home.lastScale;

			// estimated standby minutes, a full charge counting as 85% of a day
			int standbyMinutes = (int) (percent * 1440 / 100 * 0.85D);
            // With 80%, 80*1440/100 is 1152, times 0.85 is 979.2, cast to 979 minutes, so 16 hours
            // and 19 minutes.
            int hour = standbyMinutes / 60;
            int minute = standbyMinutes % 60;

            String base = this.home.getApplicationContext().getResources().getString(R.string.txt_standby_time);
            // Under one hour the hour part is left out, giving text such as "45m  " followed by
            // the standby label.
            String hourText =hour>0?hour+"h ":"";
            String time = hourText+minute+"m  "+base;
            SpannableStringBuilder spannable = new SpannableStringBuilder(time);
            // The span runs from the start up to where the label begins, so only the time part is
            // green.
            spannable.setSpan(new ForegroundColorSpan(Color.GREEN), 0, time.indexOf(base), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            AppHelper.updateNotificationText(this.home.getApplicationContext(), spannable);
		}

		if ("android.intent.action.ACTION_POWER_CONNECTED".equals(intent.getAction()) ||
                "android.intent.action.ACTION_POWER_DISCONNECTED".equals(intent.getAction())) {
            try {
                // The pause blocks the thread delivering the broadcast for one second before the
                // charge-record call.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
			if ("android.intent.action.ACTION_POWER_CONNECTED".equals(intent.getAction())) {
				this.home.batteryStatus.saveChargeRecord(this.home.batteryStatus.getChargeRecord());
            } else {
                this.home.batteryStatus.getChargeRecordText();
				LogConfig.checkLevel();
            }
        }
	}
}
