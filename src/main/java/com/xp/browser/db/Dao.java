/*
 * Contract for per-table data access: query all, insert, update, delete by item, selection or
 * content URI, and close cursors.
 */
package com.xp.browser.db;

import android.database.Cursor;
import android.net.Uri;

import java.util.List;

public interface Dao<T> {

    /**
     * 查询所有的数据
     *
     * @Return List<T>
     */
    List<T> queryAll();

    Uri insert(T item);

    int update(T item);

    int delete(T item);

    int delete(String selection);

    boolean deleteByUri(Uri uri);

    void close(Cursor cursor);
}
