package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.ThreadUtils;

/**
 * Shows progress, then starts SyncTask with 1. HistorySyncCallback passes 2.
 */
class BookmarksSyncCallback extends DialogCallback {

    final BookmarksHistorySyncActivity activity;

    BookmarksSyncCallback(BookmarksHistorySyncActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View dialogView) {
        ((BookmarksHistorySyncActivity) dialogView.getContext()).showProgressDialog();
        // The progress dialog is shown before the task is handed to execute. The cast fails
        // unless the dialog's context is a BookmarksHistorySyncActivity.
        ThreadUtils.execute(new BookmarksHistorySyncActivity.SyncTask(1, (BookmarksHistorySyncActivity) dialogView.getContext()));
    }
}
