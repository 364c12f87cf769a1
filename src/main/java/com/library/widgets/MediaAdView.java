/*
 * Ad item view that inflates a layout holding the SDK's MediaView and starts a native media ad
 * request as soon as it is built. The results go to MediaAdListener, which fills mediaAdData and
 * uses adCallback to drop the item when no ad can be shown.
 */
package com.library.widgets;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.calvetec.spirit.R;
import com.library.AdItemRemover;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeMediaAD;
import com.qq.e.ads.nativ.NativeMediaADData;

public final class MediaAdView extends FrameLayout {
    MediaView mediaView;
    NativeMediaADData mediaAdData;
    private NativeMediaAD nativeMediaAd;
    private Context context;
    AdItemRemover adCallback;

    public MediaAdView(Context context, AdItemRemover adCallback) {
        super(context, null);
        this.context = context;
        this.adCallback = adCallback;
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.item_medio, this);
        mediaView = (MediaView) findViewById(R.id.gdt_mediaview);
        final MediaAdListener adListener = new MediaAdListener(this);
        // The app and placement ids come from the default shared preferences; when unset, an empty
        // string is passed.
        String gdtAppId = PreferenceManager.getDefaultSharedPreferences(this.context).getString("GDT_APP_ID", "");
        String gdtVideoId = PreferenceManager.getDefaultSharedPreferences(this.context).getString("GDT_VIDEO_POS_ID", "");
        nativeMediaAd = new NativeMediaAD(this.context, gdtAppId, gdtVideoId, adListener);
        // Ad pages open in the system browser, and app downloads start without a confirm dialog.
        nativeMediaAd.setBrowserType(BrowserType.Sys);
        nativeMediaAd.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        if (nativeMediaAd != null) {
            try {
                // Asks for 3 ads, of which MediaAdListener uses only the first; a thrown exception
                // is dropped.
                nativeMediaAd.loadAD(3);
            } catch (Exception ignored) {
            }
        }
    }
}
