/*
 * When a ScrollPickerView scroll animation ends, clears isScrolling and stores the given flag in
 * flagAfterScroll, so both fields change together at the finish.
 */
package com.x.mvp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ScrollEndFlagListener extends AnimatorListenerAdapter {
    final ScrollPickerView scrollPicker;
    final boolean flag;

    ScrollEndFlagListener(ScrollPickerView scrollPicker, boolean flag) {
        this.scrollPicker = scrollPicker;
        this.flag = flag;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        super.onAnimationEnd(anim);
        scrollPicker.isScrolling = false;
        scrollPicker.flagAfterScroll = flag;
    }
}
