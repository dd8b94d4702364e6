/*
 * Dialog button callback that finishes the BrowserActivity it was built with, whichever view was
 * clicked.
 */
package com.xp.browser;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;

class CloseActivityClickListener extends DialogCallback {

    CloseActivityClickListener(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    final BrowserActivity activity;

    @Override
    public void onButtonClick(View view) {
        activity.finish();
    }
}
