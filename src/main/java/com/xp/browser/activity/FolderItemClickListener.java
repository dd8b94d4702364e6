/*
 * Handles taps on a folder row by reading that row's folder id from the adapter and recording it
 * with selectFolder. What happens next depends on the static pendingBookmarks.
 */
package com.xp.browser.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.xp.browser.R;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final BookMarkFolderActivity activity;

    FolderItemClickListener(BookMarkFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A non-null pendingBookmarks means a move: the success toast shows before moveBookmarks
        // runs, and the activity stays open. Otherwise the id goes back to the caller under
        // BOOKMARK_FOLDER_ID with result code 223, and the activity finishes.
        if (BookMarkFolderActivity.pendingBookmarks != null) {
            int folderId = activity.adapter.bookmarks.get(position).getId();
            activity.selectFolder(folderId);
            Toast.makeText(activity, activity.getString(R.string.bookmark_move_success), Toast.LENGTH_SHORT).show();
            activity.moveBookmarks(BookMarkFolderActivity.pendingBookmarks, folderId);
        } else {
            int folderId = activity.adapter.bookmarks.get(position).getId();
            Intent intent = new Intent();
            intent.putExtra("BOOKMARK_FOLDER_ID", folderId);
            activity.selectFolder(folderId);
            activity.setResult(223, intent);
            activity.finish();
        }
    }
}
