/*
 * Editor-action listener for HttpAuthDialog input. The Done action clicks the dialog's positive
 * button and returns true, consuming the action. Every other action returns false, leaving it to
 * default handling.
 */
package com.xp.browser.view;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DialogEnterKeyListener implements TextView.OnEditorActionListener {
    final HttpAuthDialog host;

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Done on the keyboard acts like pressing the positive button.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // performClick runs whatever click handling the positive button has, exactly as a tap
            // would.
            host.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            return true;
        } else {
            return false;
        }
    }

    DialogEnterKeyListener(HttpAuthDialog host) {
        this.host = host;
    }
}
