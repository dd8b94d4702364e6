/*
 * Shared base for the table DAOs. It holds a ContentResolver, deletes rows by content URI, builds
 * SQL WHERE strings for common columns, and drives batch saves. saveList walks a list and asks the
 * subclass's getSaveAction what to do with each item, and saveItem then calls the matching write.
 * Most data methods here return null, -1 or false, so real queries and writes need a subclass to
 * override them. The text-based clause builders pass values through escapeQuotes before wrapping
 * them in quotes.
 */
package com.xp.browser.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.xp.browser.BrowserApplication;
import com.xp.browser.model.data.SuggestBean;

import java.util.List;
import java.util.regex.Pattern;

public abstract class BaseDao<T> implements Dao<T> {
    /**
     * Set once in the constructor, from the given context or from the application instance when
     * that is null. Every resolver call in this class goes through it.
     */
    protected ContentResolver resolver = null;

    public BaseDao(Context context) {
        if (context == null) {
            context = BrowserApplication.getInstance();
        }
        this.resolver = context.getContentResolver();
    }

    /**
     * Walks every remaining row and keeps the _id of the last row that has the column, so the
     * cursor ends past its last row. getColumnIndex gives -1 when _id is absent, which equals
     * DbContract.INVALID_ID, so such rows are skipped. With no rows the result stays -1.
     */
    protected int getIdFromCursor(Cursor cursor) {
        int id = -1;
        while (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex("_id");
            if (isValidId(columnIndex)) {
                id = cursor.getInt(columnIndex);
            }
        }
        return id;
    }

    public void saveList(List<T> list) {
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        for (T object : list) {
            saveItem(object);
        }
    }

    /**
     * Dispatches on getSaveAction(item). An ACTION_DELETE result deletes the item, and a code that
     * matches none of the three constants leaves the item untouched.
     */
    protected void saveItem(T item) {
        int action = getSaveAction(item);
        if ((action == ACTION_INSERT) || (action == ACTION_UPDATE)) {
            insert(item);
        } else {
            if (action == ACTION_DELETE) {
                delete(item);
            }
        }
    }

    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal: O'Neil becomes
     * O''Neil. Each quote in a run of several is doubled too. Null and empty values come back
     * unchanged.
     */
    protected String escapeQuotes(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        Pattern pattern = Pattern.compile("'");
        return pattern.matcher(value).replaceAll("''");
    }

    /**
     * Codes that getSaveAction returns and saveItem dispatches on.
     */
    public static final int ACTION_INSERT = 0; // 新建
    public static final int ACTION_DELETE = 1; // 删除
    public static final int ACTION_UPDATE = 2; // 更新

    public abstract int getSaveAction(T item);

    /**
     * Returns true only when the provider reports at least one deleted row; zero rows and any
     * exception from the resolver both give false.
     */
    @Override
    public boolean deleteByUri(Uri uri) {
        try {
            int deleteCount = this.resolver.delete(uri, null, null);
            if (deleteCount > 0) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Builds an equality clause with the number inside quotes, e.g. id 5 gives _id='5'. The text
     * variants below run the value through escapeQuotes first.
     */
    public String idSelection(int id) {
        return DbContract.COLUMN_ID + "='" + id + "'";
    }

    public String lastModifyTimeSelection(long time) {
        return DbContract.COLUMN_LAST_MODIFY_TIME + "='" + time + "'";
    }

    public String dataIdSelection(int dataId) {
        return DbContract.COLUMN_DATA_ID + "='" + dataId + "'";
    }

    public String titleSelection(String title) {
        return DbContract.COLUMN_TITLE + "='" + escapeQuotes(title) + "'";
    }

    public String urlEqualsSelection(String url) {
        return DbContract.COLUMN_URL + "='" + escapeQuotes(url) + "'";
    }

    public String finalUrlEqualsSelection(String finalUrl) {
        return DbContract.COLUMN_FINAL_URL + "='" + escapeQuotes(finalUrl) + "'";
    }

    public String titleEqualsSelection(String title) {
        return DbContract.COLUMN_TITLE + "='" + escapeQuotes(title) + "'";
    }

    /**
     * Builds a substring match: keyword abc gives title LIKE '%abc%'. A null or empty keyword
     * yields null instead of a clause.
     */
    public String titleLikeSelection(String keyword) {
        return !TextUtils.isEmpty(keyword) ? DbContract.COLUMN_TITLE + " LIKE '%" + escapeQuotes(keyword) + "%'" : null;
    }

    public String urlLikeSelection(String keyword) {
        return !TextUtils.isEmpty(keyword) ? DbContract.COLUMN_URL + " LIKE '%" + escapeQuotes(keyword) + "%'" : null;
    }

    /**
     * The early null return keeps empty input from producing the text (null) OR (null). For news
     * the result is (title LIKE '%news%') OR (url LIKE '%news%'), and the parentheses keep each
     * side intact when a caller joins it with AND.
     */
    public String searchSelection(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        String titleLike = titleLikeSelection(keyword);
        String urlLike = urlLikeSelection(keyword);
        return "(" + titleLike + ") OR (" + urlLike + ")";
    }

    /**
     * These defaults report nothing: false, null or -1. saveItem and the insertList, updateList
     * and deleteList loops reach storage only through insert, update and delete, so without
     * overrides they change no rows.
     */
    public boolean isExisting(String value) {
        return false;
    }

    public boolean isValidId(int id) {
        return id != DbContract.INVALID_ID;
    }

    public T fromCursor(Cursor cursor) {
        return null;
    }

    public ContentValues toContentValues(T item) {
        return null;
    }

    public List<T> queryList(String selection) {
        return null;
    }

    @Override
    public Uri insert(T item) {
        return null;
    }

    @Override
    public int update(T item) {
        return -1;
    }

    @Override
    public List<T> queryAll() {
        return null;
    }

    @Override
    public int delete(T item) {
        return -1;
    }

    @Override
    public int delete(String selection) {
        return -1;
    }

    /**
     * Unlike saveList, there is no null check here: a null list throws NullPointerException, as it
     * also does in insertList and updateList.
     */
    public void deleteList(List<T> list) {
        for (T item : list) {
            delete(item);
        }
    }

    public void insertList(List<T> list) {
        for (T item : list) {
            insert(item);
        }
    }

    public void updateList(List<T> list) {
        for (T item : list) {
            update(item);
        }
    }

    public List<SuggestBean> toSuggestList(List<T> list) {
        return null;
    }

    /**
     * Null-safe, so it can run in a finally block whether or not the query produced a cursor.
     */
    @Override
    public void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

}
