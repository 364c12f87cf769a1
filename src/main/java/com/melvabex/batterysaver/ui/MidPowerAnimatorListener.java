package com.melvabex.batterysaver.ui;

import android.animation.Animator;

final class MidPowerAnimatorListener implements Animator.AnimatorListener {

    MidPowerAnimatorListener() {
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
