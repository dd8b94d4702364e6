/*
 * Orders file items by name without regard to case, so "apple" sorts before "Banana". compare
 * reads only the two names.
 */
package com.xp.browser.activity;

import java.util.Comparator;

class FileItemNameComparator implements Comparator<FileExporerActivity.FileItem> {

    final FileExporerActivity.LoadFilesTask task;

    FileItemNameComparator(FileExporerActivity.LoadFilesTask task) {
        this.task = task;
    }

    @Override
    public int compare(FileExporerActivity.FileItem o1, FileExporerActivity.FileItem o2) {
        return o1.name.toLowerCase().compareToIgnoreCase(o2.name.toLowerCase());
    }
}
