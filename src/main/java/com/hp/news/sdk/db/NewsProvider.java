/*
 * Maps each URI through sMatcher to one table name and passes the call on to DBHelper's database.
 * Reads use the readable database; inserts, deletes and updates use the writable one. Selection,
 * arguments and sort order reach SQLite unchanged, and these methods send no change notification.
 * Any URI outside the four registered paths makes table() throw IllegalArgumentException.
 */
package com.hp.news.sdk.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * The provider of authority com.hp.news.sdk.provider: the four tables of DBHelper's ucnews.db, one
 * URI each (DBConstants.URI_*), for both news SDKs' repositories.
 */
public class NewsProvider extends ContentProvider {
    /**
     * Only exact authority/table paths match; a URI with a row id appended, such as the one insert
     * returns, has no match.
     */
    private static final UriMatcher sMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sMatcher.addURI(DBConstants.AUTHORITY, DBConstants.TABLE_CHANNEL_LIST, DBConstants.CODE_CHANNEL);
        sMatcher.addURI(DBConstants.AUTHORITY, DBConstants.TABLE_NEWS_SEARCH_HISTORY, DBConstants.CODE_NEWS_SEARCH_HISTORY);
        sMatcher.addURI(DBConstants.AUTHORITY, DBConstants.TABLE_NEWS_CACHE_LIST, DBConstants.CODE_NEWS_CACHE_LIST);
        sMatcher.addURI(DBConstants.AUTHORITY, DBConstants.TABLE_NEWS_READ_HISTORY, DBConstants.CODE_NEWS_READ_HISTORY);
    }

    private DBHelper mHelper;

    private static String table(Uri uri) {
        switch (sMatcher.match(uri)) {
            case DBConstants.CODE_CHANNEL:
                return DBConstants.TABLE_CHANNEL_LIST;
            case DBConstants.CODE_NEWS_SEARCH_HISTORY:
                return DBConstants.TABLE_NEWS_SEARCH_HISTORY;
            case DBConstants.CODE_NEWS_CACHE_LIST:
                return DBConstants.TABLE_NEWS_CACHE_LIST;
            case DBConstants.CODE_NEWS_READ_HISTORY:
                return DBConstants.TABLE_NEWS_READ_HISTORY;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        mHelper = new DBHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // groupBy and having are passed as null. A "LIMIT n" that a caller appends to sortOrder,
        // as BaseRepository does, therefore ends up as the tail of the ORDER BY text.
        return mHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mHelper.getWritableDatabase().insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure, which becomes null. Otherwise the row id is
        // appended, for example .../table/42, and BaseRepository.insert parses it back.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }
}
