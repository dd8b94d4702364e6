/*
 * Orders file entries by name using a Collator for the Chinese locale, as an inner FileComparator
 * of FileSortHelper.
 */
package com.lorlenix.browser.downloadtrace;

import java.text.Collator;
import java.util.Locale;

class NameComparator
    extends com.lorlenix.browser.downloadtrace.FileSortHelper.FileComparator {

    final FileSortHelper sortHelper;

    NameComparator(FileSortHelper filesorthelper) {
        // FileComparator is an inner class, so its constructor needs the enclosing FileSortHelper
        // instance.
        filesorthelper.super();
        sortHelper = filesorthelper;
    }

    @Override
    public int compareEntries(FileInfo fileinfo, FileInfo fileinfo1) {
        java.text.Collator collator;
        collator = Collator.getInstance(Locale.CHINA);
        return collator.compare(fileinfo.fileName, fileinfo1.fileName);
    }
}
