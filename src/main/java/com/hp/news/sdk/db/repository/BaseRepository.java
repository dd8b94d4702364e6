/*
 * Builds a content URI from the authority and the table name and forwards each call to the
 * ContentResolver, so every read and write goes through NewsProvider. query hands the open cursor
 * to the subclass's queryResult and closes it in a finally block, even when mapping throws. The
 * other methods return the provider's row count or the new row id.
 */
package com.hp.news.sdk.db.repository;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.hp.news.sdk.db.DBConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Table access of the news repositories through the SDK's content provider
 * (content://com.hp.news.sdk.provider/&lt;table&gt;). Subclasses map rows to beans and back.
 */
public abstract class BaseRepository<T> {
    protected Context mContext;
    private ContentResolver mResolver;

    public BaseRepository(Context context) {
        mContext = context;
        mResolver = context.getContentResolver();
    }

    public abstract List<T> queryResult(Cursor cursor);

    public abstract ContentValues getContentValues(T entity);

    private Uri uri(String table) {
        return Uri.parse("content://" + DBConstants.AUTHORITY + "/" + table);
    }

    /**
     * Cursor.getColumnIndex returns -1 for a column the cursor lacks, so subclasses can skip
     * absent columns.
     */
    protected boolean hasColumn(int columnIndex) {
        return columnIndex >= 0;
    }

    /** Same arguments as SQLiteDatabase.query; a limit is added to the sort order. */
    public List<T> query(String table, String[] columns, String selection, String[] selectionArgs,
                         String groupBy, String having, String orderBy, String limit) {
        if (limit != null) {
            // The resolver's query takes no limit argument, so the limit rides on the sort order.
            // For example, a null orderBy with limit "20" becomes COLUMN_ID + " LIMIT 20".
            orderBy = (orderBy == null ? DBConstants.COLUMN_ID : orderBy) + " LIMIT " + limit;
        }
        List<T> result = new ArrayList<T>();
        Cursor cursor = mResolver.query(uri(table), columns, selection, selectionArgs, orderBy);
        // A null cursor leaves the result as the empty list.
        if (cursor != null) {
            try {
                result = queryResult(cursor);
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        Uri row = mResolver.insert(uri(table), values);
        // The provider returns .../table/<id>, and the last segment is parsed as the id; a null
        // URI gives -1, the same value SQLite uses for a failed insert.
        return row == null ? -1 : Long.parseLong(row.getLastPathSegment());
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return mResolver.delete(uri(table), whereClause, whereArgs);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mResolver.update(uri(table), values, whereClause, whereArgs);
    }
}
