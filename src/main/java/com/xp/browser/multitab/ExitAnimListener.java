/*
 * Ends the page-to-list animation by removing only the overlay root, unlike ClearAnimListener
 * which also empties the container, then notifies the callback and clears the shared animating
 * flag.
 */
package com.xp.browser.multitab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ExitAnimListener extends AnimatorListenerAdapter {
    final ScaleTransition owner;

    final ScaleTransition.TransitionCallback callback;

    ExitAnimListener(ScaleTransition scaleTransition, ScaleTransition.TransitionCallback transitionCallback) {
        owner = scaleTransition;
        this.callback = transitionCallback;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.container.removeView(owner.screen.rootView);
        if (this.callback != null) {
            callback.onFinished();
        }
        ScaleTransition.animating = false;
    }
}
