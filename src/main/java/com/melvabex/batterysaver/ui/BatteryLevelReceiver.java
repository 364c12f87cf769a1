/*
 * Copies each battery broadcast's extras into FinalResultFragment's fields and redraws the
 * fragment from them; the fragment registers it in onCreateView and unregisters it in
 * onDestroyView.
 */
package com.melvabex.batterysaver.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryLevelReceiver extends BroadcastReceiver {
	private FinalResultFragment owner;

	BatteryLevelReceiver(FinalResultFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
        // Missing extras fall back to level -1, scale 0, voltage 3 and temperature 30.
        this.owner.level = intent.getIntExtra("level", -1);
		this.owner.scale = intent.getIntExtra("scale", 0);
		this.owner.voltage = intent.getIntExtra("voltage", 3);
		this.owner.temperature = intent.getIntExtra("temperature", 30);
		this.owner.technology = intent.getStringExtra("technology");

		this.owner.updateBattery(this.owner.level, this.owner.scale, this.owner.voltage, this.owner.temperature,
				this.owner.technology);
	}
}
