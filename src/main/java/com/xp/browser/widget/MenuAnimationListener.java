/*
 * Finishes MenuAnimator's slide-out: when the animation ends while the animator's flag is set, it
 * dismisses the parent layout and clears the flag.
 */
package com.xp.browser.widget;

import android.view.animation.Animation;

class MenuAnimationListener implements Animation.AnimationListener {
    final MenuAnimator animator;

    MenuAnimationListener(MenuAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag check means animations started by slideInView, which do not set the flag, never
        // dismiss the layout.
        if (animator.animating) {
            animator.parentLayout.dismiss();
            animator.animating = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
