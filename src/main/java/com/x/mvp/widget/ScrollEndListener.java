/*
 * Clears ScrollPickerView.isScrolling when its scroll animation ends; unlike
 * ScrollEndFlagListener, it leaves flagAfterScroll untouched.
 */
package com.x.mvp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScrollEndListener extends AnimatorListenerAdapter {
    final ScrollPickerView scrollPicker;

    ScrollEndListener(ScrollPickerView scrollPicker) {
        this.scrollPicker = scrollPicker;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        super.onAnimationEnd(anim);
        scrollPicker.isScrolling = false;
    }
}
