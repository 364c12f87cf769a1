// Stand-in for the Baidu ad SDK: a banner showing a plain "AD" placeholder.
package com.baidu.mobads;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends RelativeLayout {
    private static String appSid;

    private final String adPlaceId;
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
        TextView text = new TextView(context);
        text.setText("AD");
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            if (listener != null && hasId()) {
                listener.onAdClick(new JSONObject());
            }
        });
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public static String getAppSid() {
        return appSid;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    /** Releases the banner: it reports nothing after this. */
    public void destroy() {
        listener = null;
    }

    private boolean hasId() {
        return adPlaceId != null && !adPlaceId.isEmpty();
    }

    /**
     * Shown once attached to a window: ready and show with an id, failed without one.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener == null) {
            return;
        }
        if (hasId()) {
            listener.onAdReady(this);
            listener.onAdShow(new JSONObject());
        } else {
            listener.onAdFailed("no ad place id");
        }
    }
}
