/*
 * Ends the thumbnail-to-page animation: removes the overlay root and then every remaining child of
 * the transition's container, notifies the callback, and last clears the shared animating flag so
 * another transition can start.
 */
package com.xp.browser.multitab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ClearAnimListener extends AnimatorListenerAdapter {

    final ScaleTransition owner;

    final ScaleTransition.TransitionCallback callback;

    ClearAnimListener(ScaleTransition scaleTransition,
                      ScaleTransition.TransitionCallback transitionCallback) {
        owner = scaleTransition;
        this.callback = transitionCallback;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.container.removeView(owner.screen.rootView);
        owner.container.removeAllViews();
        if (this.callback != null) {
            callback.onFinished();
        }
        ScaleTransition.animating = false;
    }
}
