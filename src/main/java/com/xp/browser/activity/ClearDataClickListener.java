package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.utils.DialogUtil2;

/**
 * Opens the clear-data dialog. activity.clearDataCallback handles the user's choice.
 */
class ClearDataClickListener implements View.OnClickListener {

    final ClearDataActivity activity;

    ClearDataClickListener(ClearDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil2.showClearDataDialog(activity.activity, activity.dialogCallback);
    }
}
