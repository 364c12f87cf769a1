/*
 * Main screen. On creation it makes the status bar translucent, or tints it on older releases. It
 * picks a mode from whether smart save is due and listens for battery and power broadcasts until
 * it is destroyed. In mode 4 the tab fragment is shown at once. In mode 1 each resume sends
 * message 100 to HomeHandler, which calls refreshBattery to post a DelayedStartRunnable. Static
 * helpers let those collaborators swap the bottom fragment and copy the plug type and level into
 * batteryStatus.
 */
package com.melvabex.batterysaver.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.calvetec.spirit.R;
import com.calvetec.spirit.SettingEntry;
import com.melvabex.batterysaver.util.AppHelper;
import com.melvabex.batterysaver.util.StatHelper;
import com.melvabex.batterysaver.view.StatusBarTint;

public class ActivityHome extends FragmentActivity {

	private BatteryReceiver batteryReceiver;


	private Handler handler;
	/**
	 * 1 means smart save is due and a refresh runs on every resume; 4 means the tab fragment was
	 * shown directly.
	 */
	public int mode = 1;
	SettingEntry batteryStatus =new SettingEntry();


	private StatusBarTint statusBarTint;

	/**
	 * onBatteryChanged copies this value, not the intent's level extra, into batteryStatus.
	 */
	int lastLevel;
	int lastScale;


	static void onBatteryChanged(ActivityHome home, Intent intent) {
		// The plugged extra is 0 on battery power, which falls to the default branch and keeps
		// UNKNOW.
		int plugged = intent.getIntExtra("plugged", 0);
		String plugType = "UNKNOW";
		switch (plugged) {
			case BatteryManager.BATTERY_PLUGGED_AC:
				plugType = "AC";
				break;
			case BatteryManager.BATTERY_PLUGGED_USB:
				plugType = "USB";
				break;
			case BatteryManager.BATTERY_PLUGGED_WIRELESS:
				plugType = "WIRELESS";
				break;
			default:
				break;
		}
		home.batteryStatus.setCapacity(home.lastLevel);
		home.batteryStatus.setPlugType(plugType);
	}

	static void showBottomFragment(ActivityHome home, Fragment fragment) {
		// commitAllowingStateLoss lets the swap run even after state is saved, at the cost that it
		// may not survive a restore.
		home.getSupportFragmentManager().beginTransaction().replace(R.id.bottombattery_container, fragment)
				.commitAllowingStateLoss();
	}

	static void showBackHomeFragment(ActivityHome home, Fragment fragment) {
		FragmentTransaction transaction = home.getSupportFragmentManager().beginTransaction();
		// Uses the same backhome tag that onCreate gives the tab fragment.
		transaction.replace(R.id.bottombattery_container, fragment, "backhome");
		transaction.commitAllowingStateLoss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StatHelper.installedApps(this);

		setContentView(R.layout.activity_home);

		final int currentApiVersion = Build.VERSION.SDK_INT;
		if(currentApiVersion >= Build.VERSION_CODES.KITKAT)
		{
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			winParams.flags |= bits;
			win.setAttributes(winParams);

		}
		else{
			statusBarTint = new StatusBarTint(this);
			statusBarTint.addTintView();
			statusBarTint.setTintColor(getResources().getColor(R.color.gplus_color_3));
		}

		// When smart save is not due, the tabs go straight into the bottom container and resume
		// does not start a refresh.
		if(!AppHelper.isSmartSaveDue(this.getApplicationContext())){
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.bottombattery_container, this.getTabFragment(), "backhome")
					.commitAllowingStateLoss();
			mode = 4;
		}
		else {
			mode = 1;
		}

		batteryReceiver = new BatteryReceiver(this);
		IntentFilter battery = new IntentFilter();
		battery.addAction(Intent.ACTION_BATTERY_CHANGED);
		battery.addAction(Intent.ACTION_POWER_CONNECTED);
		battery.addAction(Intent.ACTION_POWER_DISCONNECTED);

		AppHelper.showProgressNotification(this.getApplicationContext());
		// Registered here and unregistered in onDestroy, so the two calls must stay paired.
		this.registerReceiver(batteryReceiver, battery);
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume(){
		super.onResume();

		if (mode == 1){
			if (handler == null) {
				handler = new HomeHandler(this);
			}

			// Removing before sending means repeated resumes leave only one pending refresh
			// message.
			handler.removeMessages(100);
			handler.sendEmptyMessage(100);
		}
	}

	@Override
	protected void onDestroy(){
		unregisterReceiver(batteryReceiver);
		if (handler != null) {
			handler.removeMessages(100);
		}
		super.onDestroy();
	}

	public final void refreshBattery(){
		// Needs handler, which only onResume creates, and only in mode 1.
		handler.postDelayed(new DelayedStartRunnable(this), 0);
	}

	private TabFragment tabFragment;
	private BatteryInfoFragment statsFragment;


	public final TabFragment getTabFragment() {
		if (tabFragment == null) {
			tabFragment = TabFragment.newInstance();
		}
		return tabFragment;
	}

	public final BatteryInfoFragment getStatsFragment(){
		if (statsFragment == null) {
			statsFragment = BatteryInfoFragment.newInstance();
		}
		// resetTotal runs on every call, so each caller gets the same cached instance with its
		// total reset.
		statsFragment.resetTotal();
		return statsFragment;
	}

}
