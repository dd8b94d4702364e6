/*
 * Handles the file explorer's toolbar clicks by view id. Title and cancel close the activity.
 * Confirm returns the chosen folder path as the result data, and the root control reloads the
 * listing with MODE_CLEAR.
 */
package com.xp.browser.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.xp.browser.R;
import com.xp.browser.utils.Logger;


class FileExplorerClickListener implements View.OnClickListener {

    final FileExporerActivity activity;

    FileExplorerClickListener(FileExporerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_bar_title_parent) {
            activity.finish();
        } else if (v.getId() == R.id.file_exporer_tv_cancel) {
            activity.finish();
        } else if (v.getId() == R.id.file_exporer_tv_confirm) {
            Intent i = new Intent();
            // With an empty folder stack the result is rootPath. Otherwise it is the folder on top
            // of the stack, so a stack of /sdcard then /sdcard/Download returns /sdcard/Download.
            i.setData(Uri.parse(activity.getFolderStack().size() == 0 ? activity.rootPath : activity.getFolderStack().peek().getAbsolutePath()));
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        } else if (v.getId() == R.id.file_exporer_tv_root_file) {
            // While a load is running, the tap is only logged, so a second LoadFilesTask cannot
            // start on top of the first one.
            if (activity.loading) {
                Logger.info(activity.toString(), "正在更新中");
                return;
            }
            activity.loadTask = new FileExporerActivity.LoadFilesTask().execute(v.getContext(), FileExporerActivity.LoadFilesTask.MODE_CLEAR);
        }
    }
}
