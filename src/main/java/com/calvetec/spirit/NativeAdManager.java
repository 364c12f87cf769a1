/*
 * Process-wide holder that requests native ads from the SDK and keeps the default list. Each load
 * builds a NativeAD with a new AdLoadListener, which sorts and trims the result and retries when
 * there are no ads. The four-argument loadAds allows two retries.
 */
package com.calvetec.spirit;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.melvabex.batterysaver.BDApplication;

import java.util.Comparator;
import java.util.List;

public final class NativeAdManager {
    private static NativeAdManager instance;
    List<NativeAdItem> ads;
    Comparator<NativeADDataRef> comparator = new AdPriceComparator();

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }

        return instance;
    }

    public final void loadDefaultAds() {
        loadAds("", BDApplication.gdtNativePosId, 7, new ManagerAdCallback(this));
    }


    public final void loadAds(String tag, String posId, int limit, AdLoadCallback callback, int retryLeft) {
        NativeAD nativeAd = new NativeAD(BDApplication.instance, BDApplication.gdtAppId, posId, new AdLoadListener(this, limit, tag, posId, callback, retryLeft));

        // Requests five more ads than are kept, e.g. 12 for a limit of 7, so the sort has extra
        // ads to choose from.
        nativeAd.loadAD(limit + 5);
    }

    public final void loadAds(String tag, String posId, int limit, AdLoadCallback callback) {
        this.loadAds(tag, posId, limit, callback, 2);
    }

    public final List<NativeAdItem> getAds() {
        return this.ads;
    }
}
