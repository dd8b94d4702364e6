/*
 * Dispatches taps in the download screen by view id to DownloadActivity: leaving or entering
 * select mode, select-all, settings, closing the screen, and the three bottom-bar buttons; unknown
 * ids do nothing.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;

class DownloadClickListener implements View.OnClickListener {
    final DownloadActivity activity;

    DownloadClickListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.appbar_edit_back_layout:
                activity.exitSelectMode();
                return;
            case R.id.select_all:
                activity.toggleSelectAll();
                return;
            case R.id.app_bar_setting:
                activity.openSettings();
                return;
            case R.id.app_bar_title_parent:
                activity.finish();
                return;
            case R.id.download_batch:
                // Null is passed because this entry has no pressed row, unlike the long-click
                // path, which passes the pressed view.
                activity.enterSelectMode(null);
                return;
            case R.id.download_delete:
                activity.shareSelected();
                return;
            case R.id.download_redownload:
                activity.deleteAll();
                return;
            case R.id.download_empty:
                activity.showDeleteDialog();
                return;
            default:
                return;
        }
    }
}
