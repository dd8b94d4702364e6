/*
 * Opens the clear-data confirmation dialog on click, handing it the owning activity's activity
 * field and its dialogCallback so the user's answer is handled by that activity.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.utils.DialogUtil;

class ClearDataClickListener implements View.OnClickListener {

    final ClearDataActivity activity;

    ClearDataClickListener(ClearDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showClearDataDialog(activity.activity, activity.dialogCallback);
    }
}
