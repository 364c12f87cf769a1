// Stand-in for the Baidu ad SDK: requests native ads.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNative {
    /** Responses per request. */
    public static final int COUNT = 6;

    private static String appSid;

    public interface BaiduNativeNetworkListener {
        void onNativeFail(NativeErrorCode code);

        void onNativeLoad(List<NativeResponse> responses);
    }

    private final Context context;
    private final String placeId;
    private final BaiduNativeNetworkListener listener;

    public BaiduNative(Context context, String placeId, BaiduNativeNetworkListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public static String getAppSid() {
        return appSid;
    }

    /**
     * Answers on the main thread: COUNT responses for a non-empty id, onNativeFail for an empty one.
     */
    public void makeRequest(RequestParameters parameters) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placeId == null || placeId.isEmpty()) {
                listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
                return;
            }
            String base = context.getResources().getString(context.getResources()
                    .getIdentifier("content_server_url", "string", context.getPackageName()));
            List<NativeResponse> responses = new ArrayList<>();
            for (int i = 0; i < COUNT; i++) {
                responses.add(new NativeResponse(i, base));
            }
            listener.onNativeLoad(responses);
        });
    }
}
