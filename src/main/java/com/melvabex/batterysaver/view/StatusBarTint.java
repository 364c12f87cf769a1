package com.melvabex.batterysaver.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar by putting a view of the status bar's height at the top of the window's
 * decor view.
 */
public final class StatusBarTint {

    private Activity activity;
    private View tintView;

    public StatusBarTint(Activity activity) {
        this.activity = activity;
    }

    public final void addTintView() {
        int height = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        tintView = new View(activity);
        tintView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(tintView);
    }

    /**
     * addTintView() must have run first.
     */
    public final void setTintColor(int color) {
        tintView.setBackgroundColor(color);
    }
}
