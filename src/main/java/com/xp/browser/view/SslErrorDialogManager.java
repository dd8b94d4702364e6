package com.xp.browser.view;

import android.app.Dialog;
import android.webkit.WebView;

/**
 * Keeps the SSL error prompt of a tab and goes on loading its page once the user accepts.
 */
class SslErrorDialogManager {

    Dialog dialog;
    Tab tab;

    void continueLoading(WebView view, boolean proceed, String url) {
        if (proceed && view != null) {
            view.loadUrl(url);
        }
    }
}
