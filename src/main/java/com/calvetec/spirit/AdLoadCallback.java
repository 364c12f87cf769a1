/*
 * Receives the outcome of a native ad load: a trimmed item list, or failure.
 */
package com.calvetec.spirit;

import java.util.List;

public interface AdLoadCallback {
    void onAdsLoaded(List<NativeAdItem> ads);

    void onAdsFailed();
}
