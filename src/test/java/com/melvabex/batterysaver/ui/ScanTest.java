/*
 * Checks ActivityScan, which builds a list of three apps and steps through them before opening
 * Home. The fake device installs com.example.a1 to aN through the package-manager shadow and marks
 * the last few as running processes. The scan takes running apps first, in process order, and then
 * tops up from the installed apps. Once started, it shows one app every 3000 ms, grows its strip
 * by one, ignores Back, and after the third step starts Home with a slide-in and finishes.
 */
package com.melvabex.batterysaver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calvetec.spirit.AppItem;
import com.calvetec.spirit.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** Installs apps a1..aN labelled by their last part, and lets the last {@code running} of them run. */
    private static void device(int installed, int running) {
        Context app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (int i = 1; i <= installed; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.a" + i;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = "a" + i;
            shadowOf(app.getPackageManager()).installPackage(info);
            // Only indices above installed - running get a process, so device(4, 1) runs a4 alone,
            // with pid 104.
            if (i > installed - running) {
                processes.add(new ActivityManager.RunningAppProcessInfo(info.packageName, 100 + i, null));
            }
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    private static String labels(ActivityScan scan) {
        List<String> labels = new ArrayList<>();
        for (AppItem item : scan.chargingApps) {
            labels.add(item.getLabel());
        }
        return labels.toString();
    }

    @Test
    public void scanShowsEachAppInTurnThenOpensHome() {
        device(4, 1);
        ActivityScan scan = Robolectric.buildActivity(ActivityScan.class).setup().get();
        TextView line = scan.findViewById(R.id.tv_scan_item);
        RecyclerView strip = scan.findViewById(R.id.list);
        String[] order = {"a4", "a1", "a2"};
        // Back during the scan is swallowed, so the activity must not be finishing.
        scan.onBackPressed();
        assertFalse(scan.isFinishing());
        for (int step = 0; step < 3; step++) {
            // The line is a space, the scanning text, then the label: running a4 comes first, then
            // a1 and a2 fill the rest.
            assertEquals(" " + scan.getString(R.string.scanning) + order[step], line.getText().toString());
            assertEquals(step + 1, strip.getAdapter().getItemCount());
            assertFalse(scan.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
        assertEquals(R.anim.slide_in_from_right, shadowOf(scan).getPendingTransitionEnterAnimationResourceId());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void scanComesBackAfterRotation() {
        device(4, 1);
        // recreate simulates a rotation; the top fragment must be found again in the platform
        // fragment manager under the tag "top1".
        ActivityScan scan = Robolectric.buildActivity(ActivityScan.class).setup().recreate().get();
        assertTrue(scan.getFragmentManager().findFragmentByTag("top1") instanceof TopBatteryFragment);
    }

    @Test
    public void placeholdersTopSelectedAppsUpToThree() {
        device(1, 0);
        // create only, so the scan never starts stepping and the list can be checked as it was
        // built.
        ActivityScan scan = Robolectric.buildActivity(ActivityScan.class).create().get();
        // With one installed app and none running, the list is still filled to three entries, with
        // a1 first.
        assertEquals(3, scan.fillPlaceholders());
        assertEquals(3, scan.chargingApps.size());
        assertEquals("a1", scan.chargingApps.get(0).getLabel());

        device(4, 1);
        scan = Robolectric.buildActivity(ActivityScan.class).create().get();
        assertEquals("[a4, a1, a2]", labels(scan));

        device(4, 3);
        scan = Robolectric.buildActivity(ActivityScan.class).create().get();
        // Three running apps fill every place, so fillPlaceholders still reports 3 and the order
        // follows the process list: a2, a3, a4.
        assertEquals(3, scan.fillPlaceholders());
        assertEquals("[a2, a3, a4]", labels(scan));
    }
}
