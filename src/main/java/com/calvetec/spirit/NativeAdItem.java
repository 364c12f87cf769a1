/*
 * Wraps one native ad record, copying its title and description and starting an ImageLoadTask
 * thread that fills image. The report methods forward exposure and click events to the wrapped
 * record.
 */
package com.calvetec.spirit;

import android.graphics.Bitmap;
import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

public final class NativeAdItem {

    Bitmap image;
    NativeADDataRef adData;

    private String title;

    public final String getTitle() {
        return this.title;
    }

    private String desc;

    public final String getDesc() {
        return this.desc;
    }

    public NativeAdItem(NativeADDataRef adData) {
        this.adData = adData;
        // The thread starts before the constructor returns, so getImage may return null until the
        // download or its fallback finishes.
        new Thread(new ImageLoadTask(this)).start();
        this.title = adData.getTitle();
        this.desc = adData.getDesc();
    }

    public final Bitmap getImage() {
        return this.image;
    }

    public final NativeADDataRef getAdData() {
        return this.adData;
    }

    public final void reportExposure(View view) {
        NativeADDataRef data = this.adData;
        data.onExposured(view);
    }

    public final void reportClick(View view) {
        NativeADDataRef data = this.adData;
        data.onClicked(view);
    }
}
