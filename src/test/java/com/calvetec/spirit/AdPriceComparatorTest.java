/*
 * Checks the order NativeAdManager gives its ads: non-app ads first, then ascending price, then
 * ascending score. It checks a list loaded through the manager, and also a mix of ads from two
 * positions sorted with the manager's comparator. The main looper runs once so the ad callbacks
 * deliver before the assertions.
 */
package com.calvetec.spirit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvabex.batterysaver.BDApplication;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdPriceComparatorTest {

    @Test
    public void nonAppFirstThenByPriceThenByScore() {
        // Filled from the load callback, so it stays empty until the queued main-thread work runs.
        final List<NativeADDataRef> kept = new ArrayList<>();
        NativeAdManager.getInstance().loadAds("", BDApplication.gdtNativePosId, 20, new AdLoadCallback() {
            @Override
            public void onAdsLoaded(List<NativeAdItem> ads) {
                for (NativeAdItem ad : ads) {
                    kept.add(ad.getAdData());
                }
            }

            @Override
            public void onAdsFailed() {
            }
        });
        // Ads of two positions differ in score at equal price.
        final List<NativeADDataRef> mixed = new ArrayList<>();
        // Each position loads 6 ads straight from the SDK, without the manager's sorting, so mixed
        // holds them in arrival order.
        for (String posId : new String[]{"2000000001", "2000000002"}) {
            new NativeAD(RuntimeEnvironment.getApplication(), BDApplication.gdtAppId, posId,
                    new NativeAD.NativeAdListener() {
                        @Override
                        public void onADLoaded(List<NativeADDataRef> ads) {
                            mixed.addAll(ads);
                        }

                        @Override
                        public void onNoAD(int errorCode) {
                        }

                        @Override
                        public void onADStatusChanged(NativeADDataRef ad) {
                        }

                        @Override
                        public void onADError(NativeADDataRef ad, int errorCode) {
                        }
                    }).loadAD(6);
        }
        // Runs the queued main-thread tasks so callbacks posted there deliver before the checks
        // read the lists.
        shadowOf(Looper.getMainLooper()).idle();
        // 20 is the count asked of the manager, so the manager must return exactly that many.
        assertEquals(20, kept.size());
        assertOrdered(kept);
        // Sorting in place with the manager's own comparator must satisfy the same ordering rules
        // as the manager's list.
        Collections.sort(mixed, NativeAdManager.getInstance().comparator);
        assertOrdered(mixed);
    }

    private static void assertOrdered(List<NativeADDataRef> ads) {
        for (int i = 1; i < ads.size(); i++) {
            NativeADDataRef a = ads.get(i - 1);
            NativeADDataRef b = ads.get(i);
            String pair = "ads " + (i - 1) + " and " + i;
            // Fails only when an app ad comes before a non-app ad. Example: a app, b non-app gives
            // false || false.
            assertTrue(pair, !a.isAPP() || b.isAPP());
            if (a.isAPP() == b.isAPP()) {
                // Price, and then score, are compared only within one kind. A pair that crosses
                // kinds has already passed the check above and stops there.
                assertTrue(pair, a.getAPPPrice() <= b.getAPPPrice());
                if (a.getAPPPrice() == b.getAPPPrice()) {
                    assertTrue(pair, a.getAPPScore() <= b.getAPPScore());
                }
            }
        }
    }
}
