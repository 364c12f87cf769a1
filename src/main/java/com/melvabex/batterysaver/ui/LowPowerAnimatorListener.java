/*
 * Animator listener that overrides none of the adapter's callbacks.
 */
package com.melvabex.batterysaver.ui;

import android.animation.AnimatorListenerAdapter;

final class LowPowerAnimatorListener extends AnimatorListenerAdapter {

    LowPowerAnimatorListener() {
    }

}
