package com.xp.browser.activity;

import com.xp.browser.view.adapter.MultiCheckedRecord;

/**
 * Listens for changes in the multi-check state of the download list. It keeps the activity's
 * allSelected flag in sync and updates the select title.
 */
class DownloadCheckedListener implements MultiCheckedRecord.OnCheckedStateListener {

    final DownloadActivity activity;

    DownloadCheckedListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedStateChanged(MultiCheckedRecord.MultiCheckedState state) {
        // allSelected becomes true only for CHECKED_ALL; any other state makes it false.
        activity.allSelected = MultiCheckedRecord.MultiCheckedState.CHECKED_ALL == state ? true : false;
        activity.updateSelectTitle(activity.allSelected);
    }
}
