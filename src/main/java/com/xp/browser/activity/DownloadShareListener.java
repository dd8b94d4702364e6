/*
 * Dialog callback that deletes the activity's selected download through the download controller
 * when the button is pressed.
 */
package com.xp.browser.activity;

import android.view.View;

import lib.download.task.api.DownloadController;
import com.xp.browser.dialog.DialogCallback;

class DownloadShareListener extends DialogCallback {
    
    final DownloadActivity activity;
    
    DownloadShareListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View button) {
        // selectedItem must be set before the dialog is confirmed; only its id is passed.
        DownloadController.getInstance().delete(activity.selectedItem.getId());
    }
}
