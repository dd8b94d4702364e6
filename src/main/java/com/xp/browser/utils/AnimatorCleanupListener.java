/*
 * Removes an animator from AnimatorHelper.runningAnimators when it ends or is cancelled. Start and
 * repeat events do nothing.
 */
package com.xp.browser.utils;

import android.animation.Animator;

final class AnimatorCleanupListener implements Animator.AnimatorListener {
    AnimatorCleanupListener() {

    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        AnimatorHelper.runningAnimators.remove(animator);
    }

    public void onAnimationCancel(Animator animator) {
        AnimatorHelper.runningAnimators.remove(animator);
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
