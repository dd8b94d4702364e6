/*
 * Turns a hardware enter press, or the keyboard's go, search or done action, into a search or open
 * of the text in the URL input view, and consumes that event.
 */
package com.xp.browser.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's go, search, done or enter key opens or searches the typed text.
 */
class EditorActionHandler implements TextView.OnEditorActionListener {

    final UrlInputView inputView;

    EditorActionHandler(UrlInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event can be null when the action comes from the keyboard's action button, so it is
        // checked first; only the key-down half of enter counts, so one press fires once.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (enter || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE) {
            inputView.onSearchClick(false);
            return true;
        }
        return false;
    }
}
