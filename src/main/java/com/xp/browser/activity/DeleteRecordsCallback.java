/*
 * Dialog callback for deleting a list of downloads. On confirm it deletes each item, leaves select
 * mode, refreshes the list and the action bar, and records a cancel event.
 */
package com.xp.browser.activity;

import android.view.View;

import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.StatisticsUtils;

import java.util.List;

class DeleteRecordsCallback extends DialogCallback {

    final DownloadActivity activity;
    final List items;
    
    DeleteRecordsCallback(DownloadActivity activity, List downloadingItems) {
        super();
        this.activity = activity;
        this.items = downloadingItems;
    }

    @Override
    public void onButtonClick(View button) {
        for (int i = 0; i < items.size(); i++) {
            // Each element is cast to DownloadInfo, so the list must contain only DownloadInfo
            // objects. The third argument is always true here.
            activity.deleteDownload(((DownloadInfo) items.get(i)).getLocalPath(), ((DownloadInfo) items.get(i)).getId(), true);
            activity.exitSelectMode();
            activity.adapter.refresh();
        }
        // The action bar is updated once, after every item has been handled.
        activity.updateActionBar();
        StatisticsUtils.trackEvent(
                "download_cancel");
    }
}
