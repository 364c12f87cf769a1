/*
 * Pager adapter showing one native ad image per page. For each page, instantiateItem inflates the
 * ad layout, loads the ad's image URL into it with Picasso, reports an exposure and logs it, and
 * attaches an AdClickListener bound to the page position.
 */
package com.calvetec.spirit;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvabex.batterysaver.util.StatHelper;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class AdPagerAdapter extends PagerAdapter {

    public ArrayList<NativeADDataRef> ads = new ArrayList<>();
    Context context;
    /**
     * Overwritten both when a page is built and when one is clicked, so it holds the ad last
     * touched by either.
     */
    public NativeADDataRef currentAd = null;

    public AdPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return ads.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own view, because instantiateItem returns the inflated view.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        View adView = View.inflate(context, R.layout.adapter_ad, null);
        // 获取大图的ImageView
        ImageView imageView = (ImageView) adView.findViewById(R.id.iv_back);
        currentAd = ads.get(position);

        // 加载广告大图
        Picasso.with(context).load(currentAd.getImgUrl()).into(imageView);
        // 上报广告曝光
        currentAd.onExposured(adView);
        StatHelper.onEvent(context, "GDT_原生_曝光");
        imageView.setOnClickListener(new
                AdClickListener(this, position));
        container.addView(adView);

        return adView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
