/*
 * Drives the bookmark table through the app's content provider using the ContentResolver under
 * Robolectric, and checks that a path naming an unknown table is rejected. Rows are built by
 * bookmark and counted by count, which queries the same resolver, so each assertion reads back
 * what the previous resolver call wrote. The main test depends on its order: two inserts, an
 * update through the first row's uri, a delete through that uri, then a delete of the whole table.
 */
package com.xp.browser.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserProviderTest {

    /**
     * Builds the values for one bookmark row: its title, url and parent id.
     */
    private static ContentValues bookmark(String title, String url, int parent) {
        ContentValues values = new ContentValues();
        values.put(DbContract.COLUMN_TITLE, title);
        values.put(DbContract.COLUMN_URL, url);
        values.put(DbContract.COLUMN_PARENT, parent);
        return values;
    }

    private static int count(ContentResolver resolver, Uri uri, String selection) {
        // The cursor is closed by try-with-resources once its row count has been read. A null
        // selection counts every row the uri's table holds.
        try (Cursor c = resolver.query(uri, null, selection, null, null)) {
            return c.getCount();
        }
    }

    /** The manifest's provider reaches lybrowser.db through the DAOs' uris. */
    @Test
    public void insertQueryUpdateDeleteThroughTheAuthority() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri a = resolver.insert(DbContract.CONTENT_URI_BOOKMARK, bookmark("A", "http://a.example/", 0));
        resolver.insert(DbContract.CONTENT_URI_BOOKMARK, bookmark("B", "http://b.example/", 7));
        assertNotNull(a);
        assertEquals(2, count(resolver, DbContract.CONTENT_URI_BOOKMARK, null));

        ContentValues moved = new ContentValues();
        moved.put(DbContract.COLUMN_PARENT, 7);
        // The update goes through the id uri that insert returned, so exactly one row changes.
        // Afterwards both A and B have parent 7, so the parent=7 count is 2.
        assertEquals(1, resolver.update(a, moved, null, null));
        assertEquals(2, count(resolver, DbContract.CONTENT_URI_BOOKMARK, "parent=7"));

        // A uri with an id only touches that row, even with a wider selection.
        long id = ContentUris.parseId(a);
        assertEquals(1, resolver.delete(a, "parent=7", null));
        // Querying by the parsed id shows row A is gone. B survives for the next step.
        assertEquals(0, count(resolver, DbContract.CONTENT_URI_BOOKMARK, "_id=" + id));
        // Only B remains, so deleting with no selection reports 1.
        assertEquals(1, resolver.delete(DbContract.CONTENT_URI_BOOKMARK, null, null));
        // Nothing was ever written to the history table, so it is still empty.
        assertEquals(0, count(resolver, DbContract.CONTENT_URI_HISTORY, null));
    }

    /**
     * Passes only if the resolver throws IllegalArgumentException for a table path the provider
     * does not serve.
     */
    @Test(expected = IllegalArgumentException.class)
    public void anUnknownTableIsRefused() {
        RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://" + DbContract.AUTHORITY + "/tb_nothing"), null, null, null, null);
    }
}
