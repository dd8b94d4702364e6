/*
 * Routes clicks on the sync screen by view id: the title bar finishes the activity, and the
 * bookmark and history rows open their sync dialogs with the callbacks held by the activity. Other
 * ids are ignored.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;
import com.xp.browser.utils.DialogUtil;

class SyncActivityClickListener implements View.OnClickListener {
    final BookmarksHistorySyncActivity activity;

    SyncActivityClickListener(BookmarksHistorySyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_bar_title_parent) {
            activity.finish();
        } else if (v.getId() == R.id.sync_bookmarks) {
            DialogUtil.showSyncBookmarksDialog(v.getContext(), activity.bookmarksSyncCallback);
        } else if (v.getId() == R.id.sync_history) {
            DialogUtil.showSyncHistoryDialog(v.getContext(), activity.historySyncCallback);
        }
    }
}
