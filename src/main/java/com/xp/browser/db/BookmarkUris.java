package com.xp.browser.db;

import android.net.Uri;

/**
 * The system browser's bookmarks, the source of the bookmark import.
 */
public class BookmarkUris {
    public static final Uri CONTENT_URI = Uri.parse("content://com.android.browser/bookmarks");
    public static final String FOLDER = "folder";
    public static final String FAVICON = "favicon";
}
