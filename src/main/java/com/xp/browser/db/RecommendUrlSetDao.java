/*
 * Converts DownloadTask objects to and from rows under the recommend url set uri, through the
 * resolver held by the base class. insert and insertAll write rows built by toContentValues.
 * queryList and queryAll read rows back through fromCursor, so those two methods are the only
 * place that ties task fields to columns. getInstance hands out one cached instance. deleteAll and
 * clearTable both clear the same uri through deleteByUri.
 */
package com.xp.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.xp.browser.model.data.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores DownloadTask rows under CONTENT_URI_RECOMMEND_URLSET. Fields are reused for columns:
 * status↔_id, url↔title, fileName↔url, referer↔show_url, mimeType↔final_url, userAgent↔icon_url.
 * toContentValues and fromCursor must change together.
 */
public class RecommendUrlSetDao extends BaseDao<DownloadTask> {

    /**
     * Created by the first getInstance call and returned to every later caller.
     */
    private static RecommendUrlSetDao instance;

    /**
     * The constructor is public, so callers can also build instances apart from the cached one.
     */
    public RecommendUrlSetDao(Context ctx) {
        super(ctx);
    }

    @Override
    public Uri insert(DownloadTask data) {
        ContentValues values = toContentValues(data);
        // values is null only for a null task. Nothing is inserted then, and null is returned.
        if (values == null) {
            return null;
        }
        return resolver.insert(DbContract.CONTENT_URI_RECOMMEND_URLSET, values);
    }

    /*
     * 查询匹配条件的列表。
     */
    @Override
    public List<DownloadTask> queryList(String condition) {
        // queryAll passes null here, and the result of searchSelection goes unchanged into the
        // query.
        String selection = searchSelection(condition);
        // No sort order is given, so rows come back in the provider's order.
        String sort = null;
        Cursor cursor = resolver.query(DbContract.CONTENT_URI_RECOMMEND_URLSET, null, selection, null, sort);
        List<DownloadTask> list = new ArrayList<>();
        // A null cursor gives an empty list rather than null.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            // Each row becomes one task, in cursor order, and the cursor is closed once every row
            // has been read.
            DownloadTask icon = fromCursor(cursor);
            list.add(icon);
        }
        close(cursor);
        return list;
    }

    /**
     * The context from the first call is kept. Contexts passed on later calls are ignored.
     */
    public static RecommendUrlSetDao getInstance(Context context) {
        if (instance == null) {
            instance = new RecommendUrlSetDao(context);
        }
        return instance;
    }

    @Override
    public ContentValues toContentValues(DownloadTask item) {
        // Returning null for a null task is what lets insert skip the write.
        if (item == null) {
            return null;
        }
        // The task's status carries the row id. For example, a status of 7 writes _id=7, while a
        // status of 0 writes no _id.
        int dataId = item.getStatus();
        String title = item.getUrl();
        String url = item.getFileName();
        String show_url = item.getReferer();
        String final_url = item.getMimeType();
        String icon_url = item.getUserAgent();
        ContentValues values = new ContentValues();
        // _id is written only when status is positive, so a status of 0 leaves _id out.
        if (dataId > 0) {
            values.put("_id", dataId);
        }
        // A null or empty string leaves its column out of the values; it is not stored as an empty
        // text.
        if (!TextUtils.isEmpty(title)) {
            values.put("title", title);
        }
        if (!TextUtils.isEmpty(url)) {
            values.put("url", url);
        }
        if (!TextUtils.isEmpty(show_url)) {
            values.put("show_url", show_url);
        }

        if (!TextUtils.isEmpty(final_url)) {
            values.put("final_url", final_url);
        }
        if (!TextUtils.isEmpty(icon_url)) {
            values.put("icon_url", icon_url);
        }
        return values;
    }

    public boolean clearTable() {
        return deleteByUri(DbContract.CONTENT_URI_RECOMMEND_URLSET);
    }

    @Override
    public List<DownloadTask> queryAll() {
        return queryList(null);
    }

    @Override
    public DownloadTask fromCursor(Cursor cursor) {
        // A column missing from the cursor means its setter is never called, so that field keeps
        // whatever a new DownloadTask holds.
        DownloadTask item = new DownloadTask();
        int columnIndex = cursor.getColumnIndex("_id");
        // The column index, not a row id, is passed through the inherited isValidId before the
        // column is read.
        if (isValidId(columnIndex)) {
            int dataId = cursor.getInt(columnIndex);
            item.setStatus(dataId);
        }
        columnIndex = cursor.getColumnIndex("title");
        if (isValidId(columnIndex)) {
            String title = cursor.getString(columnIndex);
            item.setUrl(title);
        }
        columnIndex = cursor.getColumnIndex("url");
        if (isValidId(columnIndex)) {
            String url = cursor.getString(columnIndex);
            item.setFileName(url);
        }
        columnIndex = cursor.getColumnIndex("show_url");
        if (isValidId(columnIndex)) {
            String show_url = cursor.getString(columnIndex);
            item.setReferer(show_url);
        }
        columnIndex = cursor.getColumnIndex("final_url");
        if (isValidId(columnIndex)) {
            String final_url = cursor.getString(columnIndex);
            item.setMimeType(final_url);
        }
        columnIndex = cursor.getColumnIndex("icon_url");
        if (isValidId(columnIndex)) {
            String icon_url = cursor.getString(columnIndex);
            item.setUserAgent(icon_url);
        }
        return item;
    }

    @Override
    public int getSaveAction(DownloadTask data) {
        // Progress is not stored in any column.
        return data.getProgress();
    }

    /**
     * Same effect as clearTable.
     */
    public boolean deleteAll() {
        return clearTable();
    }

    /**
     * The list goes straight to insertList, and stored rows are not cleared first.
     * SceneryDao.insertAll clears its table before inserting.
     */
    public void insertAll(List<DownloadTask> list) {
        insertList(list);
    }
}
