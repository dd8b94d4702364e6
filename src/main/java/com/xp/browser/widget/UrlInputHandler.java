package com.xp.browser.widget;

import android.os.Handler;
import android.os.Message;

class UrlInputHandler extends Handler {
    final UrlInputView inputView;

    UrlInputHandler(UrlInputView urlInputView) {
        inputView = urlInputView;
    }

    @Override
    public void handleMessage(Message message) {
        // Message 0 asks the server for the typed text's suggestions. Other what values are ignored.
        switch (message.what) {
            case 0:
                inputView.requestSuggestions();
                break;
        }
    }
}
