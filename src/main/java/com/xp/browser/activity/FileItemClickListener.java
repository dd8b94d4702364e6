/*
 * Opens a folder row in the file explorer. It pushes that row's path onto the activity's folder
 * stack and starts a LoadFilesTask with MODE_NONE. It acts only when the view's context is a
 * FileExporerActivity, and it prints any exception instead of letting it propagate.
 */
package com.xp.browser.activity;

import android.content.Context;
import android.view.View;

import com.xp.browser.utils.Logger;

import java.io.File;

class FileItemClickListener implements View.OnClickListener {

    final FileExporerActivity.ItemHolder holder;
    final FileExporerActivity.FileItem item;

    FileItemClickListener(FileExporerActivity.ItemHolder holder, FileExporerActivity.FileItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            Context context = v.getContext();
            if (context != null && context instanceof FileExporerActivity) {
                FileExporerActivity activity = (FileExporerActivity) context;
                // The loading check comes before the push, so a tap during a load neither changes
                // the stack nor starts a second task.
                if (activity.loading) {
                    Logger.info(activity.getClass().toString(), "正在更新中");
                    return;
                }
                activity.getFolderStack().push(new File(item.path));
                activity.loadTask = new FileExporerActivity.LoadFilesTask().execute(context, FileExporerActivity.LoadFilesTask.MODE_NONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
