/*
 * Starts an animator on the first draw callback it receives, then posts follow-up work on the
 * target view.
 */
package com.xp.browser.utils;

import android.animation.Animator;
import android.view.View;
import android.view.ViewTreeObserver;

final class DrawAnimationStarter implements ViewTreeObserver.OnDrawListener {
  final Animator animator;
  final View targetView;
  private boolean drawnOnce;

  DrawAnimationStarter(Animator animator, View targetView) {
    this.animator = animator;
    this.targetView = targetView;
    this.drawnOnce = false;
  }

  @Override
  public void onDraw() {
    if (drawnOnce) {
      return;
    }
    // Set first, so a zero-duration animator is also skipped on every later draw.
    drawnOnce = true;

    if (animator.getDuration() == 0) {
      return;
    }

    animator.start();

    targetView.post(new DrawListenerRemover(this, this));
  }
}
