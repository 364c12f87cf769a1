/*
 * Runs on the thread that NativeAdItem starts in its constructor, fetching the ad's banner image
 * URL and decoding it into the item's image field, then fetching and decoding the icon URL.
 */
package com.calvetec.spirit;

import android.graphics.BitmapFactory;

import com.melvabex.batterysaver.BDApplication;

import java.io.InputStream;
import java.net.URL;

final class ImageLoadTask implements Runnable {

    private NativeAdItem item;

    ImageLoadTask(NativeAdItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        InputStream bannerStream = null;
        InputStream iconStream = null;
        try {
            bannerStream = (new URL(item.adData.getImgUrl())).openStream();
            item.image = BitmapFactory.decodeStream(bannerStream);
            iconStream = (new URL(item.adData.getIconUrl())).openStream();
            BitmapFactory.decodeStream(iconStream);
        } catch (Throwable e) {
            // 下载失败时使用默认图片
            item.image = BitmapFactory.decodeResource(BDApplication.instance.getResources(), R.drawable.banner_default_bg);
            BitmapFactory.decodeResource(BDApplication.instance.getResources(), R.drawable.icon_default_bg);
            e.printStackTrace();
        } finally {
            // The streams are closed here so they are released on both success and failure; an
            // error while closing is ignored.
            try {
                if (bannerStream != null) {
                    bannerStream.close();
                }

                if (iconStream != null) {
                    iconStream.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
