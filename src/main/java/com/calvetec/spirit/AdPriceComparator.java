/*
 * Orders native ads so that, when sorted ascending, non-app ads come before app ads, and within
 * the same kind lower price, then lower score, comes first.
 */
package com.calvetec.spirit;

import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.Comparator;

final class AdPriceComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        NativeADDataRef o1AD = (NativeADDataRef) o1;
        NativeADDataRef o2AD = (NativeADDataRef) o2;
        // This branch is reached when both ads are apps or o1 is not an app.
        if (!o1AD.isAPP() || o2AD.isAPP()) {
            if (!o1AD.isAPP() && o2AD.isAPP()) {
                return -1;
            }
            // 价格相同时按评分比较
            if (o1AD.getAPPPrice() == o2AD.getAPPPrice()) {
                return o1AD.getAPPScore() - o2AD.getAPPScore();
            }
            return o1AD.getAPPPrice() > o2AD.getAPPPrice() ? 1 : -1;
        } else {
            return 1;
        }
    }
}
