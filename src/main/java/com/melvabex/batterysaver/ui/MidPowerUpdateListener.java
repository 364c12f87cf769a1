/*
 * Copies each animated Integer frame into the fragment's midPowerCount, so after
 * SmartSaveClickListener's countdown the field holds the last value the animator produced, which
 * is 0 when it runs to its end.
 */
package com.melvabex.batterysaver.ui;

import android.animation.ValueAnimator;

final class MidPowerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private SmartSaveClickListener owner;

    MidPowerUpdateListener(SmartSaveClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.fragment.midPowerCount = (Integer) animation.getAnimatedValue();

    }
}
