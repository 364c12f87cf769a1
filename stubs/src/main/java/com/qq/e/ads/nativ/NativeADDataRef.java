// Stand-in for the GDT ad SDK: one native ad, with its exposures and clicks counted.
package com.qq.e.ads.nativ;

import android.view.View;

public class NativeADDataRef {
    private static int totalExposures;
    private static int totalClicks;

    private final String title;
    private final String desc;
    private final boolean app;
    private final double price;
    private final int score;
    private final String iconUrl;
    private final String imgUrl;
    private int exposures;
    private int clicks;

    /**
     * Fields follow from the index and the position id, so ads differ and sort apart.
     */
    NativeADDataRef(int i, String posId, String baseUrl) {
        int seed = posId.hashCode() & 0x7fff;
        title = String.format("Ad%02d game", i);
        desc = "Native ad " + i + " of " + posId;
        app = (seed + i) % 3 != 0;
        price = ((seed + i * 7) % 5) * 1.5;
        score = (seed + i * 3) % 5 + 1;
        iconUrl = baseUrl + "/img/gdt_icon_" + i + ".png";
        imgUrl = baseUrl + "/img/gdt_img_" + i + ".png";
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isAPP() {
        return app;
    }

    public double getAPPPrice() {
        return price;
    }

    public int getAPPScore() {
        return score;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * This stub only counts the exposure locally, while the real GDT SDK reports it to its ad
     * server.
     */
    public void onExposured(View view) {
        exposures++;
        totalExposures++;
    }

    /**
     * This stub only counts the click, while the real GDT SDK handles it by opening the ad's
     * landing page or download.
     */
    public void onClicked(View view) {
        clicks++;
        totalClicks++;
    }

    public int getExposures() {
        return exposures;
    }

    public int getClicks() {
        return clicks;
    }

    public static int getTotalExposures() {
        return totalExposures;
    }

    public static int getTotalClicks() {
        return totalClicks;
    }
}
