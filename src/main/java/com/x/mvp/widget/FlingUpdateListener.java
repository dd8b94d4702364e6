/*
 * Animator update listener for a ScrollPickerView fling. On each frame it reads the int animated
 * value and computes the elapsed fraction of the duration. It passes both, with the target index,
 * to the view's static access$4100 method.
 */
package com.x.mvp.widget;

import android.animation.ValueAnimator;

class FlingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ScrollPickerView scrollPicker;
    final int targetIndex;

    FlingUpdateListener(ScrollPickerView scrollPicker, int targetIndex) {
        this.scrollPicker = scrollPicker;
        this.targetIndex = targetIndex;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        // Linear time fraction, not the interpolated one, e.g. 150 ms played of 300 gives 0.5; the
        // Integer cast requires an int-valued animator.
        float fraction = 1.0F * anim.getCurrentPlayTime() / anim.getDuration();
        ScrollPickerView.access$4100(scrollPicker, ((Integer) anim.getAnimatedValue()).intValue(), targetIndex, fraction);
    }
}
