/*
 * A ContentServer on port 8765 serves the content, and playDevice fills Robolectric's shadows with
 * battery, package and process data before the launch. The loop then runs for up to 30 simulated
 * seconds. Each step advances the main looper, gives other threads real time and runs whatever
 * they posted. When the current activity starts another, the loop builds that one from its intent
 * and follows it. collect walks the visible tree for show, and shots numbers the screens in the
 * order they appeared.
 */
package com.melvabex.batterysaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvabex.batterysaver.ui.GMSplashActivity;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would, from its launcher, and lets its own timers carry it through splash, scan and
 * home. Prints each screen's activity and texts and writes a PNG of it under target/screens. Not a test: it
 * asserts nothing, and runs only when named (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    private int shots;

    @Test
    public void run() throws Exception {
        // The finally block stops the server even when the run throws.
        HttpServer server = ContentServer.start(8765);
        try {
            // Device state goes in before the launch, so the first screen already sees it.
            playDevice();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(GMSplashActivity.class, launch).setup().get();
            for (int second = 0; second < 30 && activity != null; second++) {
                if (second % 2 == 0) {
                    show(activity);
                }
                // A second of looper time, then 100 ms of real time for background work, then idle
                // to run what that work posted.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                // Only intents started by the current activity are followed, and reading one
                // consumes it.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    // Built with the started intent, so its extras reach the new screen.
                    activity = (Activity) Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                    show(activity);
                }
                View save = activity.findViewById(com.calvetec.spirit.R.id.btn_smartsave);
                // The tap waits until past second 20, and only if the button is on screen.
                if (save != null && save.isShown() && second > 20) {
                    // The user's one tap: smart save, then the tab screen with the battery result.
                    save.performClick();
                }
            }
        } finally {
            server.stop(0);
        }
    }

    /** The phone's part: a battery state, a few installed apps and one running process. */
    private void playDevice() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // Level 65 of scale 100 is 65 %, voltage is in millivolts, temperature is in tenths of a
        // degree (305 is 30.5 °C), and plugged 2 is USB.
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 65).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3850).putExtra(BatteryManager.EXTRA_TEMPERATURE, 305)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion").putExtra(BatteryManager.EXTRA_PLUGGED, 2);
        // Sticky, so a receiver registered later still gets this state at once.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        String[] apps = {"com.example.music", "com.example.maps", "com.example.chat", "com.example.camera"};
        for (String app : apps) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app;
            // The label is the last part of the package name: "music" for com.example.music.
            info.applicationInfo.nonLocalizedLabel = app.substring(app.lastIndexOf('.') + 1);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        ActivityManager.RunningAppProcessInfo running = new ActivityManager.RunningAppProcessInfo();
        // Only the first app is running.
        running.processName = apps[0];
        running.pkgList = new String[]{apps[0]};
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(running);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(
                android.content.Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(activity.getClass().getSimpleName() + ": " + texts);
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Two digits keep the files in order: 01-GMSplashActivity.png comes first.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden group is skipped along with all its children, even the visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
