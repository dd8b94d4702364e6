/*
 * Extends the immersionbar OnKeyboardListener with one two-argument keyboard change callback.
 */
package com.xp.browser.barlibrary;

public interface KeyboardChangeListener extends com.gyf.immersionbar.OnKeyboardListener {
    void onKeyboardChange(boolean iskeyboardPopup, int keyboardHeight);
}
