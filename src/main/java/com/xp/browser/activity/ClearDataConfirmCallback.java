package com.xp.browser.activity;

import android.view.View;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.dialog.DialogCallback;

/**
 * Confirm callback of the clear-data dialog. It clears the data, closes the screen, then shows a
 * toast.
 */
class ClearDataConfirmCallback extends DialogCallback {
    final ClearDataActivity activity;

    ClearDataConfirmCallback(ClearDataActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        activity.clearCheckedData();
        activity.finish();
        Toast.makeText(this.activity.activity, R.string.clean_data_success, Toast.LENGTH_SHORT).show();
    }
}
