/*
 * Drives the scan screen's step-by-step app display. Each message passes the next charging app to
 * ActivityScan.updateBottomApp and posts another delayed message, and the last one opens
 * ActivityHome and finishes the scan activity.
 */
package com.melvabex.batterysaver.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calvetec.spirit.R;

final class ScanHandler extends Handler {
	private ActivityScan scanActivity;

	ScanHandler(ActivityScan scanActivity) {
		this.scanActivity = scanActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Each message shows one app and queues the next, until shownCount reaches the value of
		// fillPlaceholders().
		if (this.scanActivity.shownCount != this.scanActivity.fillPlaceholders()) {
			ActivityScan.updateBottomApp(this.scanActivity, this.scanActivity.chargingApps
					.get(this.scanActivity.shownCount));

			int size = this.scanActivity.chargingApps.size();

			// Spreads nine seconds over the list, e.g. 20 apps give 10/20*900 = 450 ms per step
			// and 10 apps give 900 ms.
			long stepTime = (long) (10.0D / size * 900.0D);

			this.scanActivity.handler.sendEmptyMessageDelayed(100, stepTime);

			this.scanActivity.shownCount += 1;
		} else {
            Intent intent = new Intent(this.scanActivity, ActivityHome.class);
			this.scanActivity.startActivity(intent);
			this.scanActivity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
			// Finishing means going back from ActivityHome does not return to the scan.
			this.scanActivity.finish();
		}
	}
}
