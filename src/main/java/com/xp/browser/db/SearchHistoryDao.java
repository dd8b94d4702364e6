/*
 * Records typed search texts. insert removes any row with the same title, then adds a new one
 * stamped with the item's time or the current time. Each text is therefore stored once, at its
 * latest time. queryAll reads rows back ordered by insert_time descending. deleteAll, clearAll and
 * clearRecords all empty the whole table.
 */
package com.xp.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.xp.browser.model.data.BookmarkRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history in tb_search_history: the typed text (label) in title, its time in
 * insert_time. The newest comes first.
 */
public class SearchHistoryDao extends BaseDao<BookmarkRecord> {

    private static SearchHistoryDao instance;

    private SearchHistoryDao(Context context) {
        super(context);
    }

    public static SearchHistoryDao getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryDao(context);
        }
        return instance;
    }

    @Override
    public int getSaveAction(BookmarkRecord item) {
        return ACTION_INSERT;
    }

    /**
     * A text searched again moves to the top instead of being stored twice.
     */
    @Override
    public Uri insert(BookmarkRecord item) {
        // For example, "cats" searched at time 100 and again at time 200 leaves a single row with
        // time 200, which queryAll lists first.
        delete(item);
        ContentValues values = new ContentValues();
        values.put(DbContract.COLUMN_TITLE, item.getLabel());
        long time = item.getTime();
        // A time of 0 or below is replaced by the current clock time.
        values.put(DbContract.COLUMN_INSERT_TIME, time > 0 ? time : System.currentTimeMillis());
        return resolver.insert(DbContract.CONTENT_URI_SEARCH_HISTORY, values);
    }

    @Override
    public int delete(BookmarkRecord item) {
        // String.valueOf turns a null label into the text "null", so a null label matches rows
        // whose title is that text.
        return resolver.delete(DbContract.CONTENT_URI_SEARCH_HISTORY, DbContract.COLUMN_TITLE + "=?",
                new String[]{String.valueOf(item.getLabel())});
    }

    /**
     * The list is ignored. Every row is removed, not only the listed ones.
     */
    public boolean deleteAll(List<BookmarkRecord> list) {
        return clearAll();
    }

    public boolean clearAll() {
        return deleteByUri(DbContract.CONTENT_URI_SEARCH_HISTORY);
    }

    public boolean clearRecords() {
        return clearAll();
    }

    @Override
    public List<BookmarkRecord> queryAll() {
        List<BookmarkRecord> list = new ArrayList<>();
        Cursor cursor = resolver.query(DbContract.CONTENT_URI_SEARCH_HISTORY, null, null, null,
                DbContract.COLUMN_INSERT_TIME + DbContract.SORT_DESC);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            BookmarkRecord item = new BookmarkRecord();
            // The row id is stored as the record's sourceId.
            item.setSourceId(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.COLUMN_ID)));
            item.setLabel(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_TITLE)));
            item.setTime(cursor.getLong(cursor.getColumnIndexOrThrow(DbContract.COLUMN_INSERT_TIME)));
            list.add(item);
        }
        close(cursor);
        return list;
    }
}
