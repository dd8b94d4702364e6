/*
 * Handles clicks on the bookmark-folder screen by view id. The title area closes the activity, and
 * the create-folder row asks the activity's folderManager to show its new-folder dialog.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;

class BookMarkFolderClickListener implements View.OnClickListener {

    final BookMarkFolderActivity activity;

    BookMarkFolderClickListener(BookMarkFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_bar_title_parent:
                activity.finish();
                break;
            case R.id.create_folder_layout:
                activity.folderManager.showNewFileDialog();
                break;
        }
    }
}
