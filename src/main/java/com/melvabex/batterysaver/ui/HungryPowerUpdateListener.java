/*
 * Animator listener that copies each animated value into hungryPowerCount on the fragment held by
 * its SmartSaveClickListener.
 */
package com.melvabex.batterysaver.ui;

import android.animation.ValueAnimator;

final class HungryPowerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private SmartSaveClickListener holder;

    HungryPowerUpdateListener(SmartSaveClickListener listener) {
        this.holder = listener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Integer values, as an int animator does.
        holder.fragment.hungryPowerCount = (Integer) animation.getAnimatedValue();
    }
}
