/*
 * Dialog callback with a checkbox for deleting a list of downloads. The checkbox state is passed
 * as the third argument of deleteDownload for every item.
 */
package com.xp.browser.activity;

import android.view.View;

import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.dialog.DialogCallback;

import java.util.List;

class DownloadSelectAllListener extends DialogCallback {

    final DownloadActivity activity;
    final List items;
    
    DownloadSelectAllListener(DownloadActivity activity, List downloadItems) {
        this.activity = activity;
        this.items = downloadItems;
    }

    @Override
    public void onCheckedButtonClick(View button, boolean isChecked) {
        for (int i = 0; i < items.size(); i++) {
            // The elements must be DownloadInfo. isChecked comes from the dialog's checkbox, so
            // one choice applies to all items.
            activity.deleteDownload(((DownloadInfo) items.get(i)).getLocalPath(), ((DownloadInfo) items.get(i)).getId(), isChecked);
            activity.exitSelectMode();
            activity.adapter.refresh();
        }
        // The action bar is refreshed once, after the loop.
        activity.updateActionBar();
    }
}
