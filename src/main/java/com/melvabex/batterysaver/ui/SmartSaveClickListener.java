package com.melvabex.batterysaver.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * Counts each of the three groups down to 0 in parallel. When the third animator ends,
 * SmartSaveEndListener takes over.
 */
final class SmartSaveClickListener implements View.OnClickListener {

    final BatteryInfoFragment fragment;

    SmartSaveClickListener(BatteryInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The start values are captured here because the update listeners overwrite the fragment
        // fields once the animators run.
        final int initLowPowerCount = fragment.lowPowerCount;
        final int initMidPowerCount = fragment.midPowerCount;
        final int initHungryPowerCount = fragment.hungryPowerCount;
        // The target Object has no x setter, so the animated value reaches the fragment only
        // through the update listeners.
        ObjectAnimator backgroundColorAnim1 = ObjectAnimator.ofInt(new Object(), "x", new int[]{
                initLowPowerCount, 0
        });
        // Uses 200 ms per count, capped at 1200 ms: count 1 gives 200 ms, count 4 gives 800 ms,
        // and 6 or more gives 1200 ms.
        backgroundColorAnim1.setDuration(fragment.lowPowerCount * 200 > 1200 ? 1200 : fragment.lowPowerCount * 200);
        backgroundColorAnim1.setInterpolator(new AccelerateInterpolator());
        backgroundColorAnim1.addListener(new LowPowerAnimatorListener());
        backgroundColorAnim1.addUpdateListener(new LowPowerUpdateListener(this));

        ObjectAnimator backgroundColorAnim2 = ObjectAnimator.ofInt(new Object(), "x", new int[]{
                initMidPowerCount, 0
        });
        backgroundColorAnim2.setDuration(fragment.midPowerCount * 200 > 1200 ? 1200 : fragment.midPowerCount * 200);
        backgroundColorAnim2.setInterpolator(new AccelerateInterpolator());
        backgroundColorAnim2.addListener(new MidPowerAnimatorListener());
        backgroundColorAnim2.addUpdateListener(new MidPowerUpdateListener(this));

        ObjectAnimator backgroundColorAnim3 = ObjectAnimator.ofInt(new Object(), "x", new int[]{
                initHungryPowerCount, 0
        });
        backgroundColorAnim3.setDuration(fragment.hungryPowerCount * 200 > 1200 ? 1200 : fragment.hungryPowerCount * 200);
        backgroundColorAnim3.setInterpolator(new AccelerateInterpolator());
        backgroundColorAnim3.addListener(new SmartSaveEndListener(this, view));

        backgroundColorAnim3.addUpdateListener(new IndicatorAnimatorListener(this));
        // The two play().with() chains start all three animators together; they may end at
        // different times.
        animatorSet.play(backgroundColorAnim1).with(backgroundColorAnim2);
        animatorSet.play(backgroundColorAnim2).with(backgroundColorAnim3);
        animatorSet.start();
    }
}
