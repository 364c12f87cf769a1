/*
 * When the hungry-group countdown animator ends, records the smart-save time through AppHelper. If
 * the fragment has a clickListener set, it also posts a ClickDispatcher to run 500 ms later.
 */
package com.melvabex.batterysaver.ui;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.melvabex.batterysaver.util.AppHelper;

final class SmartSaveEndListener implements Animator.AnimatorListener {

    final SmartSaveClickListener owner;
    final View view;

    SmartSaveEndListener(SmartSaveClickListener clickListener, View v) {
        owner = clickListener;
        view = v;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The save is recorded only if the count is 0 when the animator ends.
        if (owner.fragment.hungryPowerCount == 0) {
            AppHelper.saveSmartSaveTime(view.getContext());
            if (owner.fragment.clickListener != null) {
                // A Handler built with no Looper argument posts to the looper of the thread
                // running this callback.
                Handler handler = new Handler();
                handler.postDelayed(new ClickDispatcher(this), 500);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

}
