/*
 * Click handler for one AdPagerAdapter page; it reports the click on the ad at its fixed position
 * and logs a statistics event.
 */
package com.calvetec.spirit;

import android.view.View;

import com.melvabex.batterysaver.util.StatHelper;

final class AdClickListener implements View.OnClickListener {

    private AdPagerAdapter adPager;
    private int position;

    AdClickListener(AdPagerAdapter adPagerAdapter, int position) {
        this.adPager = adPagerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Resets currentAd, which instantiateItem also overwrites each time it builds a page.
        this.adPager.currentAd = this.adPager.ads.get(this.position);
        this.adPager.currentAd.onClicked(view);
        StatHelper.onEvent(this.adPager.context, "GDT_原生_点击");
    }
}
