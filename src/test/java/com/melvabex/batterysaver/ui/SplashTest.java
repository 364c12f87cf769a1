/*
 * Checks GMSplashActivity. With an ad, it records one exposure and shows a countdown, and a tap on
 * the ad counts a click, logs show then click events and opens ActivityScan. The countdown shows 4
 * down to 1 while disabled, then turns into an enabled skip label. Without an ad, Back is
 * swallowed and the scan opens after three seconds. Exposure and click totals and the event list
 * are shared, so tests compare against values read before starting.
 */
package com.melvabex.batterysaver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.calvetec.spirit.NativeAdManager;
import com.melvabex.batterysaver.BDApplication;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.tendcloud.tenddata.TCAgent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static GMSplashActivity start() {
        // The countdown length is static and shared between tests, so each start resets it; the
        // countdown test later checks that the activity left it unchanged.
        GMSplashActivity.countDownMillis = 10 * 1000L;
        GMSplashActivity splash = Robolectric.buildActivity(GMSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static void assertScanOpened(GMSplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityScan.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsAnAdAndItsTapOpensScan() {
        int exposures = NativeADDataRef.getTotalExposures();
        int clicks = NativeADDataRef.getTotalClicks();
        int events = TCAgent.getEvents().size();
        GMSplashActivity splash = start();
        assertEquals(exposures + 1, NativeADDataRef.getTotalExposures());
        assertEquals(View.VISIBLE, splash.countDownText.getVisibility());
        splash.adContainer.performClick();
        assertEquals(clicks + 1, NativeADDataRef.getTotalClicks());
        assertEquals("[GDT_开屏_曝光, GDT_开屏_点击]", TCAgent.getEvents().subList(events, events + 2).toString());
        assertScanOpened(splash);
    }

    @Test
    public void countdownShowsSecondsDisabledThenSkipAndOpensScan() {
        GMSplashActivity splash = start();
        List<String> shown = new ArrayList<>();
        for (int second = 0; second < 7; second++) {
            // The + or - suffix records whether the view is enabled, so "4-" is the number shown
            // while taps are off.
            String text = splash.countDownText.getText() + (splash.countDownText.isEnabled() ? "+" : "-");
            // Sampled once a second and deduplicated, so each distinct state appears once, in the
            // order first seen.
            if (!shown.contains(text)) {
                shown.add(text);
            }
            // Nothing may open during the seven sampled seconds.
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("[4-, 3-, 2-, 1-, 跳过+]", shown.toString());
        assertScanOpened(splash);
        assertEquals(10 * 1000L, GMSplashActivity.countDownMillis);
    }

    @Test
    public void withoutAdBackIsIgnoredAndScanOpensAfterThreeSeconds() {
        // An empty splash position id and an emptied ad list leave no ad to show.
        BDApplication.gdtSplashPosId = "";
        if (NativeAdManager.getInstance().getAds() != null) {
            NativeAdManager.getInstance().getAds().clear();
        }
        GMSplashActivity splash = start();
        // true means the key was consumed, so Back cannot leave the splash.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // At 2900 ms nothing has opened and the countdown is hidden; 200 ms more passes the
        // three-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());
        assertEquals(View.GONE, splash.countDownText.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertScanOpened(splash);
        // After the splash has run, the shared ad list holds seven ads again.
        assertEquals(7, NativeAdManager.getInstance().getAds().size());
    }
}
