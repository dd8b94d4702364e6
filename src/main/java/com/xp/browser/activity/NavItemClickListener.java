/*
 * Handles taps on a breadcrumb entry in the file explorer. It pops the activity's folder stack
 * back to the tapped folder and reloads with MODE_OTHER. It does nothing while a load is running
 * or when the context is not a FileExporerActivity, and it prints any exception.
 */
package com.xp.browser.activity;

import android.content.Context;
import android.view.View;

import com.xp.browser.utils.Logger;

import java.io.File;

class NavItemClickListener implements View.OnClickListener {

    final FileExporerActivity.NavHolder holder;
    final File file;

    NavItemClickListener(FileExporerActivity.NavHolder holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        try {
            Context context = v.getContext();
            if (context != null && context instanceof FileExporerActivity) {
                FileExporerActivity activity = (FileExporerActivity) context;

                if (activity.loading) {
                    Logger.info(activity.getClass().toString(), "正在更新中");
                    return;
                }
                // Pops until the top matches the tapped path by string. For example, a stack of
                // /a, /a/b, /a/b/c with /a tapped pops twice and leaves /a on top. A path that is
                // not on the stack empties it completely.
                while (!activity.getFolderStack().empty() && !activity.getFolderStack().peek().getAbsolutePath().equals(file.getAbsolutePath())) {
                    activity.getFolderStack().pop();
                }
                activity.loadTask = new FileExporerActivity.LoadFilesTask().execute(context, FileExporerActivity.LoadFilesTask.MODE_OTHER);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
