/*
 * Overlay that shows one of three status panels from an inflated layout: loading, empty or network
 * error. It starts hidden; setState makes it visible and picks the panel. The retry button calls
 * back through the callback set with setCallback.
 */
package com.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calvetec.spirit.R;
import com.library.entity.ResultCallback;

public class AllCaseView extends FrameLayout {
    /**
     * Package-visible so RetryClickListener can read it; when it is null, a retry tap does
     * nothing.
     */
    ResultCallback callback;
    private LinearLayout netErrorView;
    private LinearLayout emptyView;
    private LinearLayout loadingView;

    public AllCaseView(Context context) {
        this(context, null);
    }

    public AllCaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.custom_all_view, this);
        setVisibility(View.GONE);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty_view);
        netErrorView = (LinearLayout) findViewById(R.id.ll_net_view);
        loadingView = (LinearLayout) findViewById(R.id.ll_load_view);
        // The retry listener holds this view and reads callback at tap time, so setCallback may be
        // called later.
        findViewById(R.id.btn_click_try).setOnClickListener(new RetryClickListener(this));
    }

    public final void setState(int state) {
        // Any call shows the overlay, even with an unknown state; nothing here hides it again.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        switch (state) {
            case 2: // network error
                emptyView.setVisibility(GONE);
                netErrorView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                break;
            case 8: // loading
                emptyView.setVisibility(GONE);
                netErrorView.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                break;
            case 4: // empty
            case 16:
                emptyView.setVisibility(VISIBLE);
                netErrorView.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                break;
            // Other codes leave the panels as they were.
            default:
                break;
        }
    }

    public final void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

}
