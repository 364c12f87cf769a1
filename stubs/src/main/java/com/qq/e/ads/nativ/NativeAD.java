// Stand-in for the GDT ad SDK: loads native ads.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> ads);

        void onNoAD(int errorCode);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, int errorCode);
    }

    private final Context context;
    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Answers on the main thread: n ads for a non-empty position id, onNoAD for an empty one.
     */
    public void loadAD(final int n) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(1);
                return;
            }
            String base = context.getResources().getString(context.getResources()
                    .getIdentifier("content_server_url", "string", context.getPackageName()));
            List<NativeADDataRef> ads = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                ads.add(new NativeADDataRef(i, posId, base));
            }
            listener.onADLoaded(ads);
        });
    }
}
