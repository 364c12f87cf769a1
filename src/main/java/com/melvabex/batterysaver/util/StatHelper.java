package com.melvabex.batterysaver.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.calvetec.spirit.AppItem;
import com.calvetec.spirit.StateStore;
import com.melvabex.batterysaver.BDApplication;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app list for the scan, TalkingData events and the install referrer.
 */
public final class StatHelper {

    /**
     * Installed non-system apps other than this one, each with its label and icon; an app is
     * selected when its package has a running process. Never null.
     */
    public static List<AppItem> installedApps(Context context) {
        Set<String> running = new HashSet<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses returns null when no process is running.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                running.add(process.processName);
                if (process.pkgList != null) {
                    Collections.addAll(running, process.pkgList);
                }
            }
        }

        PackageManager pm = context.getPackageManager();
        List<AppItem> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            AppItem item = new AppItem();
            item.setLabel(info.loadLabel(pm).toString());
            item.setIcon(info.loadIcon(pm));
            item.setSelected(running.contains(info.packageName));
            apps.add(item);
        }
        return apps;
    }

    public static void onEvent(Context context, String event) {
        TCAgent.onEvent(context, event);
    }

    /**
     * Copies the referrer stored under pref "ref" into the state table's referrer column.
     */
    public static void copyReferrer() {
        Context context = BDApplication.instance;
        String referrer = PreferenceManager.getDefaultSharedPreferences(context).getString("ref", "");
        new StateStore(context).putValue("referrer", referrer);
    }
}
