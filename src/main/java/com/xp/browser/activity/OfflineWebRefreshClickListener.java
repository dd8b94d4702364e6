/*
 * Dialog callback whose button deletes the selected offline items and leaves the screen via
 * deleteSelectedAndExit.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;

class OfflineWebRefreshClickListener extends DialogCallback {

    final OfflineWebActivity activity;

    OfflineWebRefreshClickListener(OfflineWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        activity.deleteSelectedAndExit();
    }
}
