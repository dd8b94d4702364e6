package com.xp.browser.view;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * Tells the frame's listener when the soft keyboard comes up or goes away: the keyboard is taken
 * to be up while the visible part of the window is more than a quarter shorter than the frame.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardListenFrameLayout layout;

    KeyboardLayoutListener(KeyboardListenFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        layout.getWindowVisibleDisplayFrame(visible);
        int height = layout.getRootView().getHeight();
        boolean shown = height - visible.bottom > height / 4;
        if (shown != layout.keyboardShown) {
            layout.keyboardShown = shown;
            if (layout.keyboardListener != null) {
                layout.keyboardListener.onKeyboardStateChanged(shown
                        ? KeyboardListenFrameLayout.KEYBOARD_STATE_SHOW
                        : KeyboardListenFrameLayout.KEYBOARD_STATE_HIDE);
            }
        }
    }
}
