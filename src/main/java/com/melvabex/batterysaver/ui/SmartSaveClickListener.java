/*
 * On a click, counts the fragment's three group counts down to 0 with three integer animators that
 * start together. The animators target a bare Object, so the counts reach the fragment only
 * through the per-group update listeners. The hungry-group animator also carries
 * SmartSaveEndListener, which acts once that countdown ends.
 */
package com.melvabex.batterysaver.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

final class SmartSaveClickListener implements View.OnClickListener {

    final BatteryInfoFragment fragment;

    SmartSaveClickListener(BatteryInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Start values are captured before any animator runs, because the update listeners
        // overwrite these same fields.
        final int initLowPowerCount = fragment.lowPowerCount;
        final int initMidPowerCount = fragment.midPowerCount;
        final int initHungryPowerCount = fragment.hungryPowerCount;
        ObjectAnimator lowPowerAnim = ObjectAnimator.ofInt(new Object(), "x", new int[]{
                initLowPowerCount, 0
        });
        // Duration is 200 ms per unit, capped at 1200 ms: a count of 4 runs 800 ms, while a count
        // of 7 would need 1400 ms and is cut to 1200.
        lowPowerAnim.setDuration(fragment.lowPowerCount * 200 > 1200 ? 1200 : fragment.lowPowerCount * 200);
        lowPowerAnim.setInterpolator(new AccelerateInterpolator());
        lowPowerAnim.addListener(new LowPowerAnimatorListener());
        lowPowerAnim.addUpdateListener(new LowPowerUpdateListener(this));

        ObjectAnimator midPowerAnim = ObjectAnimator.ofInt(new Object(), "x", new int[]{
                initMidPowerCount, 0
        });
        midPowerAnim.setDuration(fragment.midPowerCount * 200 > 1200 ? 1200 : fragment.midPowerCount * 200);
        midPowerAnim.setInterpolator(new AccelerateInterpolator());
        midPowerAnim.addListener(new MidPowerAnimatorListener());
        midPowerAnim.addUpdateListener(new MidPowerUpdateListener(this));

        ObjectAnimator hungryPowerAnim = ObjectAnimator.ofInt(new Object(), "x", new int[]{
                initHungryPowerCount, 0
        });
        hungryPowerAnim.setDuration(fragment.hungryPowerCount * 200 > 1200 ? 1200 : fragment.hungryPowerCount * 200);
        hungryPowerAnim.setInterpolator(new AccelerateInterpolator());
        hungryPowerAnim.addListener(new SmartSaveEndListener(this, view));

        hungryPowerAnim.addUpdateListener(new HungryPowerUpdateListener(this));
        // Chaining low with mid and mid with hungry makes all three animators start at the same
        // time.
        animatorSet.play(lowPowerAnim).with(midPowerAnim);
        animatorSet.play(midPowerAnim).with(hungryPowerAnim);
        animatorSet.start();
    }
}
