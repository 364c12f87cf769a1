/*
 * Copies each animated Integer frame into the fragment's lowPowerCount, so after
 * SmartSaveClickListener's countdown the field holds the last value the animator produced, which
 * is 0 when it runs to its end.
 */
package com.melvabex.batterysaver.ui;

import android.animation.ValueAnimator;

final class LowPowerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private SmartSaveClickListener owner;

    LowPowerUpdateListener(SmartSaveClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        owner.fragment.lowPowerCount = (Integer) animation.getAnimatedValue();
    }

}
