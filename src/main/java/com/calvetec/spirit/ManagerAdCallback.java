/*
 * Stores a default load's result on the manager: the loaded list, or an empty list on failure, so
 * a failed load still leaves a list.
 */
package com.calvetec.spirit;

import java.util.ArrayList;
import java.util.List;

final class ManagerAdCallback implements AdLoadCallback {
    private NativeAdManager manager;

    @Override
    public final void onAdsLoaded(List<NativeAdItem> list) {
        manager.ads = list;
    }

    ManagerAdCallback(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdsFailed() {
        manager.ads = new ArrayList<>();
    }
}
