/*
 * Dialog callback that passes its stored URL and intent to the listener's startWithCookie when a
 * button is clicked; all three values are fixed at construction.
 */
package com.xp.browser.view;

import android.content.Intent;
import android.view.View;

import com.xp.browser.dialog.DialogCallback;

class ClickListenerWithIntent extends DialogCallback {
    ClickListenerWithIntent(WebDownloadListener listener, String url, Intent intent) {
        super();
        host = listener;
        this.url = url;
        this.intent = intent;
    }

    @Override
    public void onButtonClick(View view) {
        host.startWithCookie(url, intent);
    }

    final Intent intent;
    final String url;
    final WebDownloadListener host;
}
