// Stand-in for the GDT ad SDK: loads native video ads.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;

import java.util.ArrayList;
import java.util.List;

public class NativeMediaAD {

    public interface NativeMediaADListener {
        void onADLoaded(List<NativeMediaADData> ads);

        void onNoAD(int errorCode);

        void onADStatusChanged(NativeMediaADData ad);
    }

    private final String posId;
    private final NativeMediaADListener listener;

    public NativeMediaAD(Context context, String appId, String posId, NativeMediaADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setBrowserType(BrowserType type) {
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    /**
     * Answers on the main thread: n video ads for a non-empty position id, onNoAD for an empty one.
     */
    public void loadAD(final int n) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(1);
                return;
            }
            List<NativeMediaADData> ads = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                ads.add(new NativeMediaADData());
            }
            listener.onADLoaded(ads);
        });
    }
}
