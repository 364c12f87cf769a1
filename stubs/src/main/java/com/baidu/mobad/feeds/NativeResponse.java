// Stand-in for the Baidu ad SDK: one native ad, with its impressions and clicks counted.
package com.baidu.mobad.feeds;

import android.view.View;

public class NativeResponse {
    private static int totalImpressions;
    private static int totalClicks;

    private final String title;
    private final String iconUrl;
    private int impressions;
    private int clicks;

    NativeResponse(int i, String baseUrl) {
        title = String.format("BD%02d native ad", i);
        iconUrl = baseUrl + "/img/bd_icon_" + i + ".png";
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void recordImpression(View view) {
        impressions++;
        totalImpressions++;
    }

    public void handleClick(View view) {
        clicks++;
        totalClicks++;
    }

    public int getImpressions() {
        return impressions;
    }

    public int getClicks() {
        return clicks;
    }

    public static int getTotalImpressions() {
        return totalImpressions;
    }

    public static int getTotalClicks() {
        return totalClicks;
    }
}
