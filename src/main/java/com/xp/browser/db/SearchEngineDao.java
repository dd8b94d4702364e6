/*
 * Keeps the search engine list. insertAll replaces the stored rows with a new list. queryAll
 * returns every row ordered by the sort column ascending, which toContentValues fills from each
 * entry's rank. Each SortableEntry field maps to one column in both directions. One cached
 * instance is shared through getInstance.
 */
package com.xp.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.xp.browser.model.data.SortableEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The search engines in tb_search_engine: name in title, search url (with {searchTerms}) in url,
 * icon url from the tag, type from the weight, order by rank.
 */
public class SearchEngineDao extends BaseDao<SortableEntry> {

    private static SearchEngineDao instance;

    private SearchEngineDao(Context context) {
        super(context);
    }

    public static SearchEngineDao getInstance(Context context) {
        // The first caller's context is kept, and contexts passed later are ignored.
        if (instance == null) {
            instance = new SearchEngineDao(context);
        }
        return instance;
    }

    @Override
    public int getSaveAction(SortableEntry item) {
        return ACTION_INSERT;
    }

    @Override
    public ContentValues toContentValues(SortableEntry item) {
        // All five fields are written every time, with no empty checks. A null name, key or tag is
        // put as null.
        ContentValues values = new ContentValues();
        values.put(DbContract.COLUMN_TITLE, item.getName());
        values.put(DbContract.COLUMN_URL, item.getKey());
        values.put(DbContract.COLUMN_ICON_URL, item.getTag());
        values.put(DbContract.COLUMN_TYPE, item.getWeight());
        values.put(DbContract.COLUMN_SORT, item.getRank());
        return values;
    }

    @Override
    public SortableEntry fromCursor(Cursor cursor) {
        SortableEntry item = new SortableEntry();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so every
        // column must be present in the cursor.
        item.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.COLUMN_ID)));
        item.setName(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_TITLE)));
        item.setKey(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_URL)));
        item.setTag(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_ICON_URL)));
        item.setWeight(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.COLUMN_TYPE)));
        item.setRank(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.COLUMN_SORT)));
        return item;
    }

    @Override
    public Uri insert(SortableEntry item) {
        return resolver.insert(DbContract.CONTENT_URI_SEARCH_ENGINE, toContentValues(item));
    }

    /**
     * The list from the server replaces the stored engines.
     */
    public void insertAll(List<SortableEntry> list) {
        // A null or empty list returns at once and keeps the stored engines, so the table is never
        // emptied with nothing to replace it.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The delete runs before the insert. Reversing the order would remove the rows just
        // written.
        deleteByUri(DbContract.CONTENT_URI_SEARCH_ENGINE);
        insertList(list);
    }

    @Override
    public List<SortableEntry> queryAll() {
        List<SortableEntry> list = new ArrayList<>();
        Cursor cursor = resolver.query(DbContract.CONTENT_URI_SEARCH_ENGINE, null, null, null,
                DbContract.COLUMN_SORT + DbContract.SORT_ASC);
        // A null cursor gives an empty list.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            list.add(fromCursor(cursor));
        }
        close(cursor);
        return list;
    }
}
