/*
 * Stores search hot words as title and url pairs. insertAll replaces the stored words when it is
 * given a non-empty list. queryAll reads every row in the provider's order. One cached instance is
 * shared through getInstance.
 */
package com.xp.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.xp.browser.model.data.ShareInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The search hot words in tb_search_hotword: the word in title, its url in url.
 */
public class SearchHotWordDao extends BaseDao<ShareInfo> {

    private static SearchHotWordDao instance;

    private SearchHotWordDao(Context context) {
        super(context);
    }

    public static SearchHotWordDao getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHotWordDao(context);
        }
        return instance;
    }

    @Override
    public int getSaveAction(ShareInfo item) {
        // Every save is an insert.
        return ACTION_INSERT;
    }

    @Override
    public Uri insert(ShareInfo item) {
        // Both values are written without empty checks, so null stays null.
        ContentValues values = new ContentValues();
        values.put(DbContract.COLUMN_TITLE, item.getTitle());
        values.put(DbContract.COLUMN_URL, item.getUrl());
        return resolver.insert(DbContract.CONTENT_URI_SEARCH_HOTWORD, values);
    }

    /**
     * The list from the server replaces the stored words.
     */
    public void insertAll(List<ShareInfo> list) {
        // A null or empty list leaves the stored words in place.
        if (list == null || list.isEmpty()) {
            return;
        }
        deleteByUri(DbContract.CONTENT_URI_SEARCH_HOTWORD);
        insertList(list);
    }

    @Override
    public List<ShareInfo> queryAll() {
        List<ShareInfo> list = new ArrayList<>();
        // No sort order is given, so rows come back in the provider's order.
        Cursor cursor = resolver.query(DbContract.CONTENT_URI_SEARCH_HOTWORD, null, null, null, null);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            ShareInfo item = new ShareInfo();
            // Each column must exist, because getColumnIndexOrThrow throws when one is missing.
            item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_TITLE)));
            item.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_URL)));
            list.add(item);
        }
        close(cursor);
        return list;
    }
}
