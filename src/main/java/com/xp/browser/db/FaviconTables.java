package com.xp.browser.db;

/**
 * The system browser's tables whose rows carry a favicon.
 */
public class FaviconTables {
    public static class HistoryTable {
        public static final android.net.Uri CONTENT_URI = com.xp.browser.db.HistoryTable.CONTENT_URI;
    }
}
