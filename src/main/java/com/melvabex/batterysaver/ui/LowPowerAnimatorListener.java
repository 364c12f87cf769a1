package com.melvabex.batterysaver.ui;

import android.animation.Animator;

final class LowPowerAnimatorListener implements Animator.AnimatorListener {

    LowPowerAnimatorListener() {
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

}
