package com.xp.browser.activity;

import java.io.File;
import java.io.FileFilter;

/**
 * Lets the file explorer list only the entries that are not hidden.
 */
class VisibleFileFilter implements FileFilter {

    final FileExporerActivity.LoadFilesTask task;

    VisibleFileFilter(FileExporerActivity.LoadFilesTask task) {
        this.task = task;
    }

    @Override
    public boolean accept(File file) {
        return !file.isHidden();
    }
}
