package com.xp.browser.db;

import android.net.Uri;

/**
 * The system browser's history, the source of the history import.
 */
public class HistoryTable {
    public static final Uri CONTENT_URI = Uri.parse("content://com.android.browser/history");
}
