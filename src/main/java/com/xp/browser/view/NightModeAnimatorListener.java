/*
 * Animator listener that closes the night mode view's dialog when the animation ends.
 */
package com.xp.browser.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Closes the day/night switch dialog once its animation has run.
 */
class NightModeAnimatorListener extends AnimatorListenerAdapter {

    final NightModeAnimationView view;

    NightModeAnimatorListener(NightModeAnimationView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A dialog that was never made or is already closed is left alone.
        if (view.dialog != null && view.dialog.isShowing()) {
            view.dialog.dismiss();
        }
    }
}
