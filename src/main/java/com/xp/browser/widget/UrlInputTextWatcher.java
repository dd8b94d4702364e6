/*
 * Reacts to edits in a UrlInputView: it refreshes the prompt text for non-blank input, and when
 * the field itself has focus it updates the operation status and debounces further handling
 * through the view's handler.
 */
package com.xp.browser.widget;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.xp.browser.model.EOperationStatus;

class UrlInputTextWatcher implements TextWatcher {
    final UrlInputView inputView;

    UrlInputTextWatcher(UrlInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {

        // Text set while the view lacks focus still updates the prompt but goes no further.
        boolean focusfromOtherView = !inputView.hasFocus();
        if (!inputView.isBlank(cs.toString())) {
            inputView.setPromptText(cs.toString(), focusfromOtherView);
        }
        if (focusfromOtherView) {
            return;
        }

        if (inputView.isBlank(cs.toString())) {
            return;
        }

        // Reached only after isBlank returned false, so whether this branch runs depends on how
        // isBlank treats empty text.
        if (TextUtils.isEmpty(cs)) {
            inputView.setOperationStatus(EOperationStatus.EDIT_EMPTY);
            inputView.dismissPrompt();
        } else {
            inputView.setOperationStatus(EOperationStatus.EDIT);
            // Spaces are stripped before the text is stored as the current URL.
            String currentInputUrl = cs.toString().replace(" ", "");

            inputView.setCurrentUrl(currentInputUrl);
            // Pending what=0 messages are removed before a new one is posted with a 700 ms delay,
            // so only the last edit within any 700 ms window is handled.
            inputView.handler.removeMessages(0);
            Message msg = inputView.handler.obtainMessage();
            msg.what = 0;
            inputView.handler.sendMessageDelayed(msg, 700);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

}
