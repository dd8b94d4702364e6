/*
 * Handles child taps in the download list. In select mode a tap toggles that row's check and
 * refreshes the bottom bar; otherwise rows in group 0 are handled by their download status, and
 * rows in any other group open the file.
 */
package com.xp.browser.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.utils.StatisticsUtils;

import lib.download.task.api.DownloadController;

class DownloadChildClickListener implements ExpandableListView.OnChildClickListener {
    final DownloadActivity activity;

    DownloadChildClickListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (activity.adapter.isCheckable()) {
            activity.adapter.toggleCheck(v);
            activity.updateBottomBar();
        } else {
            // Group 0 refreshes the adapter and returns false, while select mode and the other
            // groups return true to mark the click handled.
            if (groupPosition == 0) {
                // 下载任务
                DownloadInfo item = (DownloadInfo) activity.adapter.getChild(groupPosition, childPosition);
                if (item == null) {
                    return false;
                }
                // Statuses 1, 4 and 16 open the item and log the same start event; status 2 goes
                // to DownloadController with code 20001; any other status only refreshes the list.
                switch (item.getStatus()) {
                    case 1:
                        activity.openDownloadItem(item);
                        StatisticsUtils.trackEvent(activity, "downlaod_start");
                        break;
                    case 2:
                        DownloadController.getInstance().handleSucceeded(item.getId(), 20001);
                        StatisticsUtils.trackEvent(activity, "download_pause");
                        break;
                    case 4:
                    case 16:
                        activity.openDownloadItem(item);
                        StatisticsUtils.trackEvent(activity, "downlaod_start");
                        break;
                }
                activity.adapter.notifyDataSetChanged();
                return false;
            }
            activity.openFile(groupPosition, childPosition);
        }
        return true;
    }
}
