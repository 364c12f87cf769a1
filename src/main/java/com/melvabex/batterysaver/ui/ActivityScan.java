/*
 * Scan screen. Installed apps from StatHelper are split by their selected flag into charging and
 * idle lists, and the charging list is topped up to three. Two battery fragments are placed in the
 * layout in one transaction. On each resume in mode 1, the shown counter is reset and message 100
 * is sent to ScanHandler. updateBottomApp adds each scanned item to the bottom fragment and shows
 * it as scanning. Back presses are ignored.
 */
package com.melvabex.batterysaver.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.calvetec.spirit.AppItem;
import com.calvetec.spirit.R;
import com.melvabex.batterysaver.util.AppHelper;
import com.melvabex.batterysaver.util.StatHelper;
import com.melvabex.batterysaver.view.StatusBarTint;

import java.util.ArrayList;
import java.util.List;

/**
 * Scan screen. Apps from StatHelper.installedApps() are split into selected (charging) and
 * unselected (idle) lists, and the charging list is then topped up to three.
 */
public class ActivityScan extends Activity {

	private TopBatteryFragment topFragment;
	private ArrayList<AppItem> idleApps;
	private List<AppItem> appList;
	ArrayList<AppItem> chargingApps;

	/**
	 * Reset to 0 on every resume in mode 1, before the scan messages start again.
	 */
	int shownCount = 0;
	BottomBatteryFragment bottomFragment;


	Handler handler;
	private int mode = 1;

	private StatusBarTint statusBarTint;
	
	

	static void updateBottomApp(ActivityScan scan, AppItem item) {
		// Lazily creates the fragment in case it is called before onCreate has set it.
		if (scan.bottomFragment == null) {
			scan.bottomFragment = BottomBatteryFragment.newInstance();
		}
		scan.bottomFragment.addItem(item);
		scan.bottomFragment.showScanning(item);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appList = StatHelper.installedApps(this);

		chargingApps = new ArrayList<AppItem>();
		idleApps = new ArrayList<AppItem>();

		for(int i=0; i< appList.size(); i++){
			AppItem appItem = appList.get(i);
			if(appItem.isSelected()){
				chargingApps.add(appItem);
			}else{
				idleApps.add(appItem);
			}
		}
		setContentView(R.layout.activity_scan);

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

		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// Must run after the split loop above, because it reads both the charging and the idle
		// lists.
		this.fillPlaceholders();

		if (topFragment== null) {
			topFragment = TopBatteryFragment.newInstance();
		}
		// TopBatteryFragment goes into bottombattery_container and BottomBatteryFragment into
		// topbattery_container, tagged top1 and bottom1.
		ft.replace(R.id.bottombattery_container, topFragment, "top1");
		if (bottomFragment == null) {
			bottomFragment = BottomBatteryFragment.newInstance();

		}
		ft.replace(R.id.topbattery_container, bottomFragment, "bottom1");

		ft.commitAllowingStateLoss();


		mode = 1;


		AppHelper.showProgressNotification(this.getApplicationContext());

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

			shownCount = 0;

			if (handler == null) {
				handler = new ScanHandler(this);
			}

			handler.removeMessages(100);
			handler.sendEmptyMessage(100);
		}
	}

	@Override
	protected void onDestroy(){
		if (handler != null) {
			handler.removeMessages(100);
		}
		super.onDestroy();
	}

	// Tops the charging list up to three entries from idle apps, then installed apps
	int fillPlaceholders()
	{
		int chargingTargetItemCount = 3;
		int resultCount = 0;
		if(chargingApps != null){
			int count = chargingApps.size();
			if(count < chargingTargetItemCount){
				ArrayList<AppItem> installedApps = new ArrayList<AppItem>();
				PackageManager pm = this.getPackageManager();
				List<PackageInfo> packs = pm.getInstalledPackages(0);


				// The check comes before each add, so up to four entries are collected; each one
				// gets only a label and an icon.
				for(int i=0; i<packs.size() && installedApps.size()<=3;i++) {
					PackageInfo pi = packs.get(i);
					AppItem item = new AppItem();
					item.setLabel(pi.applicationInfo.loadLabel(pm).toString());
					item.setIcon(pi.applicationInfo.loadIcon(pm));
					installedApps.add(item);
				}

				// With one charging app and five idle apps, two idle apps are added. With one
				// charging app and one idle app, that idle app is added and one installed-app
				// entry fills the third slot.
				if(idleApps.size() >= (chargingTargetItemCount-count)){
					for(int i=0; i<chargingTargetItemCount-count;i++){
						chargingApps.add(idleApps.get(i));
					}
				} else{
					// The idle items are added by reference and also stay in idleApps.
					chargingApps.addAll(idleApps);
					for(int j=0; j<chargingTargetItemCount-idleApps.size()-count;j++){
						chargingApps.add(installedApps.get(j));
					}
				}
				// Reports three whenever filling was needed; otherwise it reports the existing
				// size, which may be more than three.
				resultCount = chargingTargetItemCount;

			} else{
				resultCount = chargingApps.size();
			}
		}

		return resultCount;

	}

	/**
	 * The empty override swallows the back key.
	 */
	@Override
	public void onBackPressed() {
	}

}
