/*
 * Serves every table of the app's database behind one authority. A static UriMatcher gives each
 * table name a code, plus a second code for the table followed by a row id. table and where turn
 * that code into a table name and a selection. Each operation runs against the DbHelper's database
 * and notifies observers of the uri it was given.
 */
package com.xp.browser.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The provider behind content://com.xp.browser.provider/&lt;table&gt;: every DAO goes through it to
 * the tables of lybrowser.db that DbHelper creates.
 */
public class BrowserProvider extends ContentProvider {

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final String[] TABLES = {
            DbContract.TABLE_BOOKMARK, DbContract.TABLE_HISTORY, DbContract.TABLE_ONLINE_APP,
            DbContract.TABLE_RECOMMEND_URLSET, DbContract.TABLE_SEARCH_HISTORY,
            DbContract.TABLE_SEARCH_ENGINE, DbContract.TABLE_BANNER, DbContract.TABLE_HOTSITE,
            DbContract.TABLE_WEBSITE, DbContract.TABLE_SEARCH_HOTWORD, DbContract.TABLE_OFFLINE,
            DbContract.TABLE_SPLASH_AD, DbContract.TABLE_SCENERY};

    static {
        // With 13 tables, table i gets code i and table i plus /id gets i + 13. For example,
        // banner is index 6, so a banner row uri matches 19, and 19 % 13 = 6 gives the table back.
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI(DbContract.AUTHORITY, TABLES[i], i);
            MATCHER.addURI(DbContract.AUTHORITY, TABLES[i] + "/#", i + TABLES.length);
        }
    }

    private DbHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new DbHelper(getContext());
        return true;
    }

    /**
     * The table the uri names. A uri ending in /&lt;id&gt; adds _id = id to the selection.
     */
    private String table(Uri uri) {
        int code = MATCHER.match(uri);
        // UriMatcher returns NO_MATCH, which is -1, for a uri outside the table list.
        if (code < 0) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return TABLES[code % TABLES.length];
    }

    private String where(Uri uri, String selection) {
        // Codes below the table count are plain table uris and keep the caller's selection
        // unchanged.
        if (MATCHER.match(uri) < TABLES.length) {
            return selection;
        }
        String idClause = DbContract.COLUMN_ID + "=" + ContentUris.parseId(uri);
        // The caller's selection is bracketed so an OR inside it cannot escape the id condition:
        // selection x=1 OR y=2 with id 5 becomes (x=1 OR y=2) AND _id=5.
        return selection == null ? idClause : "(" + selection + ") AND " + idClause;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(table(uri), projection, where(uri, selection), selectionArgs,
                null, null, sortOrder);
        // Registers the cursor for change notices on this uri, which insert, update and delete
        // send.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = dbHelper.getWritableDatabase().insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure; then null is returned and no change is
        // announced.
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().delete(table(uri), where(uri, selection), selectionArgs);
        // Observers are notified even when no row matched.
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update(table(uri), values, where(uri, selection),
                selectionArgs);
        notifyChange(uri);
        return count;
    }
}
