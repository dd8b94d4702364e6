/*
 * Dialog callback that keeps one URL and, when its button is pressed, passes it to
 * OfflineWebActivity.openOfflineWeb.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;

class OfflineOpenClickListener extends DialogCallback {

    final OfflineWebActivity activity;
    final String url;

    OfflineOpenClickListener(OfflineWebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onButtonClick(View view) {
        activity.openOfflineWeb(url);
    }
}
