package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.ThreadUtils;

/**
 * Shows progress, then starts SyncTask with 2. BookmarksSyncCallback passes 1.
 */
class HistorySyncCallback extends DialogCallback {

    final BookmarksHistorySyncActivity activity;

    HistorySyncCallback(BookmarksHistorySyncActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View dialogView) {
        ((BookmarksHistorySyncActivity) dialogView.getContext()).showProgressDialog();
        // The progress dialog is shown before the task is handed to execute. The context must be
        // a BookmarksHistorySyncActivity.
        ThreadUtils.execute(new BookmarksHistorySyncActivity.SyncTask(2, (BookmarksHistorySyncActivity) dialogView.getContext()));
    }
}
