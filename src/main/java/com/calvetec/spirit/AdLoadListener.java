/*
 * Receives the native ad SDK's result for one NativeAdManager.loadAds request. On success it sorts
 * the returned ads, wraps at most limit of them as NativeAdItem objects and hands them to the
 * callback. When no ad comes back, it asks the manager for another load with one fewer retry, and
 * it reports failure once retries reach zero.
 */
package com.calvetec.spirit;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class AdLoadListener implements NativeAD.NativeAdListener {

    private NativeAdManager manager;
    private int limit;
    private String tag;
    private String posId;
    private AdLoadCallback callback;
    private int retries;

    AdLoadListener(NativeAdManager manager, int limit, String tag, String posId, AdLoadCallback callback, int retries) {
        this.manager = manager;
        this.limit = limit;
        this.tag = tag;
        this.posId = posId;
        this.callback = callback;
        this.retries = retries;
    }

    @Override
    public final void onADLoaded(List<NativeADDataRef> nativeADDataRefs) {
        // The sort is ascending by AdPriceComparator, so non-app ads come first, and within each
        // group lower price, then lower score, comes first; only the leading entries are kept.
        Collections.sort(nativeADDataRefs, manager.comparator);
        // The smaller of the returned count and limit; e.g. 12 returned with limit 7 keeps the
        // first 7 after sorting.
        int adItemsSize = nativeADDataRefs.size() < this.limit ? nativeADDataRefs.size() : this.limit;
        List<NativeAdItem> ads = new ArrayList<>();

        for (int i = 0; i < adItemsSize; ++i) {
            ads.add(new NativeAdItem(nativeADDataRefs.get(i)));
        }

        callback.onAdsLoaded(ads);
    }

    @Override
    public final void onADStatusChanged(NativeADDataRef nativeADDataRef) {
    }

    @Override
    public final void onADError(NativeADDataRef nativeADDataRef, int i) {
    }

    @Override
    public final void onNoAD(int i) {
        if (this.retries > 0) {
            manager.loadAds(tag, posId, limit, callback, retries - 1);
        } else {
            callback.onAdsFailed();
        }
    }
}
