/*
 * Dialog callback whose button makes OfflineWebActivity remove all offline items through
 * removeAll.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;

class OfflineWebActionClickListener extends DialogCallback {

    final OfflineWebActivity activity;

    OfflineWebActionClickListener(OfflineWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        activity.removeAll();
    }
}
