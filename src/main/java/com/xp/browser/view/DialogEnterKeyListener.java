package com.xp.browser.view;

import android.view.KeyEvent;
import android.widget.TextView;

class DialogEnterKeyListener implements TextView.OnEditorActionListener {
    final HttpAuthDialog host;

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // 6 is EditorInfo.IME_ACTION_DONE and -1 is DialogInterface.BUTTON_POSITIVE, so Done on
        // the keyboard acts like pressing the positive button.
        if (i == 6) {
            host.dialog.getButton(-1).performClick();
            return true;
        } else {
            // Other editor actions return false, so the editor keeps its default handling.
            return false;
        }
    }

    DialogEnterKeyListener(HttpAuthDialog httpauthdialog) {
        host = httpauthdialog;
    }
}
