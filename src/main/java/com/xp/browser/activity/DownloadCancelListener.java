/*
 * On a checked-button click it rescans downloads with the checkbox state and refreshes the action
 * bar, then logs a cancel event only when group 0 of the adapter still has children after the
 * rescan.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.StatisticsUtils;

class DownloadCancelListener extends DialogCallback{
    final DownloadActivity activity;

    DownloadCancelListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public void onCheckedButtonClick(View view, boolean isChecked) {
        activity.scanDownloads(isChecked);
        activity.updateActionBar();
        if (activity.adapter.getChildrenCount(0) > 0) {
            StatisticsUtils.trackEvent("download_cancel");
        }
    }
}
