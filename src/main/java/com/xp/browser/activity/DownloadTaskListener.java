/*
 * Receives download-list events and refreshes the download screen. A changed list only notifies
 * the adapter. Removals and clears rebuild the list, and a clear also resets the select-all flag
 * and title.
 */
package com.xp.browser.activity;

import java.util.List;

import lib.download.task.api.DownloadTaskListListener;
import com.lorlenix.download.core.DownloadInfo;

class DownloadTaskListener implements DownloadTaskListListener {
    
    final DownloadActivity activity;
    
    DownloadTaskListener(DownloadActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDownloadListChanged(List<DownloadInfo> items) {
        // The passed items are not used; the adapter re-reads its own data.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDownloadsRemoved(List<DownloadInfo> items) {
        activity.clearAllAndRefresh();
    }

    @Override
    public void onDownloadsCleared(List<DownloadInfo> items) {
        // The flag is reset before the refresh, so the title updated afterwards shows the
        // not-all-selected state.
        activity.allSelected = false;
        activity. clearAllAndRefresh();
        activity.updateSelectTitle(activity.allSelected);
    }
}
