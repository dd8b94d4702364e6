package com.xp.browser.activity;

import android.widget.ExpandableListView;

/**
 * A currentGroup of -1 means no group is open. It is reset only when the collapsed group is the
 * tracked one, while the adapter refreshes on every collapse.
 */
class DownloadGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    final DownloadActivity downloadActivity;

    DownloadGroupCollapseListener(DownloadActivity downloadActivity) {
        this.downloadActivity = downloadActivity;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        if (groupPosition == downloadActivity.currentGroup) {
            downloadActivity.currentGroup = -1;
        }
        downloadActivity.adapter.refresh();
    }
}
