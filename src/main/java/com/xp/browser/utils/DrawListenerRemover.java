/*
 * Runnable that, when run, unregisters the given draw listener from the ViewTreeObserver of the
 * owner's targetView.
 */
package com.xp.browser.utils;

import android.view.ViewTreeObserver;

class DrawListenerRemover implements Runnable {
    final DrawAnimationStarter owner;
    final ViewTreeObserver.OnDrawListener listener;

    DrawListenerRemover(DrawAnimationStarter owner, ViewTreeObserver.OnDrawListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void run() {
        this.owner.targetView.getViewTreeObserver().removeOnDrawListener(this.listener);
    }
}
