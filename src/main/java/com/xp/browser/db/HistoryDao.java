/*
 * Maps FavoriteItem objects to and from history rows and runs the queries, updates and deletes on
 * that table through the resolver inherited from BaseDao. Every write is built by toContentValues,
 * and every read except the import goes through fromCursor. insert calls update first and adds a
 * row only when no recent row with the same url was changed, so a revisit refreshes the existing
 * row. Time windows are BETWEEN clauses built from DateRanges, and queryByPeriods splits history
 * into three of them. importBrowserHistory reads another history table and merges its rows through
 * upsertAll, and most writes then call ActionListenerHub.refresh so listeners reload.
 */
package com.xp.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.xp.browser.activity.ActionListenerHub;
import com.xp.browser.model.data.FavoriteItem;
import com.xp.browser.utils.BitmapHelper;
import com.xp.browser.utils.DateRanges;
import com.xp.browser.utils.SettingsStore;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for browser history rows at DbContract.CONTENT_URI_HISTORY. A FavoriteItem
 * maps to the columns _id, title, url and last_modify_time, and an icon blob is read back when
 * present.
 */
public class HistoryDao extends BaseDao<FavoriteItem> {

    /**
     * Created on the first getInstance call from the Context given then and kept afterwards, so
     * Contexts passed to later calls are ignored.
     */
    private static HistoryDao instance;

    public HistoryDao(Context context) {
        super(context);
    }

    public static HistoryDao getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryDao(context);
        }
        return instance;
    }

    /**
     * Returns null for a null item, and insert and update treat that as a no-op. Otherwise only
     * fields that are set are written: an id above zero, a non-empty title and url, a time above
     * zero and an encoded icon. A field left out here leaves its stored column unchanged on
     * update.
     */
    @Override
    public ContentValues toContentValues(FavoriteItem historyItem) {
        if (historyItem == null) {
            return null;
        }

        int modelId = historyItem.getId();
        String title = historyItem.getTitle();
        String url = historyItem.getUrl();
        // escapeQuotes runs only on a non-empty url, so a null or empty url passes through and is
        // then dropped by the isEmpty check below.
        url = TextUtils.isEmpty(url) ? url : escapeQuotes(url);
        long lastModifyTime = historyItem.getTime();
        Bitmap iconBitmap = historyItem.getIcon();
        byte[] icon = null;
        if (iconBitmap != null) {
            // The icon is encoded here and stored in the values below.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not change the output.
            iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            icon = os.toByteArray();
        }

        ContentValues values = new ContentValues();
        if (modelId > 0) {
            values.put("_id", modelId);
        }
        if (!TextUtils.isEmpty(title)) {
            values.put("title", title);
        }
        if (!TextUtils.isEmpty(url)) {
            values.put("url", url);
        }
        if (lastModifyTime > 0) {
            values.put("last_modify_time", lastModifyTime);
        }
        if (icon != null) {
            values.put("icon", icon);
        }
        return values;
    }

    /**
     * Reads only the columns the cursor has, because getColumnIndex returns -1 for absent ones, so
     * a narrow projection leaves the other fields at their defaults. A non-null icon blob is
     * decoded with BitmapHelper's thumbnail decoder.
     */
    @Override
    public FavoriteItem fromCursor(Cursor cursor) {
        FavoriteItem item = new FavoriteItem();
        int modelIdIndex = cursor.getColumnIndex("_id");
        if (modelIdIndex != -1) {
            item.setId(cursor.getInt(modelIdIndex));
        }
        int titleIndex = cursor.getColumnIndex("title");
        if (titleIndex != -1) {
            String title = cursor.getString(titleIndex);
            item.setTitle(title);
        }
        int urlIndex = cursor.getColumnIndex("url");
        if (urlIndex != -1) {
            String url = cursor.getString(urlIndex);
            item.setUrl(url);
        }
        int timeIndex = cursor.getColumnIndex("last_modify_time");
        if (timeIndex != -1) {
            long time = cursor.getLong(timeIndex);
            item.setTime(time);
        }
        int iconIndex = cursor.getColumnIndex("icon");
        if (iconIndex != -1) {
            byte[] data = cursor.getBlob(iconIndex);
            if(data != null){
                Bitmap icon = BitmapHelper.getInstance().decodeThumb(data);
                item.setIcon(icon);
            }
        }
        return item;
    }

    /**
     * Calls update first, which matches the same url changed within the recent window, and inserts
     * a new row only when update reports 0 or -1. Returns the new row's Uri, or null both after an
     * in-place update and for a null item, which also skips the refresh.
     */
    @Override
    public Uri insert(FavoriteItem item) {
        ContentValues values = toContentValues(item);
        if (values == null) {
            return null;
        }
        int count = update(item);
        Uri uri = null;
        if (count <= 0) {
            uri = resolver.insert(DbContract.CONTENT_URI_HISTORY, values);
        }
        ActionListenerHub.getInstance().refresh();
        return uri;
    }

    @Override
    public int getSaveAction(FavoriteItem item) {
        return item.getOrder();
    }

    /**
     * Matches rows by url and by last_modify_time inside the recent window, so a row for the same
     * url last changed before that window is left alone, and insert then adds a second row.
     * Returns the changed row count, or -1 for a null item.
     */
    @Override
    public int update(FavoriteItem item) {
        ContentValues values = toContentValues(item);
        if (values == null) {
            return -1;
        }
        String seletion = urlEqualsSelection(item.getUrl()) + " AND " + lastModifiedRecentClause();
        int updated = resolver.update(DbContract.CONTENT_URI_HISTORY, values, seletion, null);
        ActionListenerHub.getInstance().refresh();
        return updated;
    }

    /**
     * For each item, looks up recent rows with the same url, newest first. If one exists and is
     * older than the item, the item takes that row's id and is written through update. If it is
     * not older, the item is skipped. With no recent match the id is set to 0, so toContentValues
     * leaves out _id and the insert gets a new id. One extra refresh follows the loop, on top of
     * the refresh inside each update.
     */
    private void upsertAll(List<FavoriteItem> items) {
        for (int i = 0; i < items.size(); i++) {
            FavoriteItem item = items.get(i);
            List<FavoriteItem> result = queryRecentByUrl(item.getUrl());
            if (result != null && result.size() > 0) {
                FavoriteItem older = result.get(0);
                if (older.getTime() < item.getTime()) {
                    item.setId(result.get(0).getId());
                    update(item);
                }
            } else {
                item.setId(0);
                resolver.insert(DbContract.CONTENT_URI_HISTORY, toContentValues(item));
            }
        }
        ActionListenerHub.getInstance().refresh();
    }

    private List<FavoriteItem> queryRecentByUrl(String url) {
        List<FavoriteItem> result = new ArrayList<>();
        // The url is bound as an argument, and String.valueOf turns a null url into the text null.
        Cursor cursor = resolver.query(DbContract.CONTENT_URI_HISTORY, null,
                lastModifiedRecentClause() + " AND url = ?",
                new String[]{String.valueOf(url)}, "last_modify_time DESC");
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                result.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not reading threw, because the exception is caught above; after a read
        // error the rows collected so far are returned.
        close(cursor);
        return result;
    }

    /**
     * Window on the created column from earliestStart to rangeEnd, with both bounds quoted. Only
     * importBrowserHistory uses it.
     */
    private String createdClause() {
        return "created BETWEEN  '" + DateRanges.earliestStart() + "' AND '" + DateRanges.rangeEnd() + "'";
    }

    /**
     * The three last_modify_time windows meet at recentStart and olderStart. BETWEEN includes both
     * ends, so a row stamped exactly at a boundary falls in two adjacent windows.
     */
    private String lastModifiedRecentClause() {
        return "last_modify_time BETWEEN  '" + DateRanges.recentStart() + "' AND '" + DateRanges.rangeEnd() + "'";
    }

    private String lastModifiedOlderClause() {
        return "last_modify_time BETWEEN  '" + DateRanges.olderStart() + "' AND '" + DateRanges.recentStart() + "'";
    }

    private String lastModifiedPeriodClause() {
        return "last_modify_time BETWEEN  '" + DateRanges.earliestStart() + "' AND '" + DateRanges.olderStart() + "'";
    }

    /**
     * The selection, or null for all rows, is passed with no arguments, and rows come back newest
     * first. A null cursor gives an empty list.
     */
    @Override
    public List<FavoriteItem> queryList(String selection) {
        String order = "last_modify_time DESC";
        Cursor cursor = resolver.query(DbContract.CONTENT_URI_HISTORY,
                null, selection, null, order);
        List<FavoriteItem> result = new ArrayList<>();
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                FavoriteItem item = fromCursor(cursor);
                result.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        close(cursor);
        return result;
    }

    /**
     * Deletes the rows matched by urlEqualsSelection at any time, then refreshes listeners.
     */
    @Override
    public int delete(String url) {
        String selection = urlEqualsSelection(url);
        int count = resolver.delete(DbContract.CONTENT_URI_HISTORY, selection, null);
        ActionListenerHub.getInstance().refresh();
        return count;
    }

    /**
     * Deletes by id and, unlike delete(url), does not refresh listeners. Returns 0 for a null
     * item.
     */
    @Override
    public int delete(FavoriteItem item) {
        if (item == null) {
            return 0;
        }
        String selection = idSelection(item.getId());
        return resolver.delete(DbContract.CONTENT_URI_HISTORY, selection, null);
    }

    @Override
    public void deleteList(List<FavoriteItem> list) {
        super.deleteList(list);
    }

    /**
     * Deletes rows whose last_modify_time lies between the last quit time from SettingsStore and
     * rangeEnd, both ends included.
     */
    public void deleteExpired() {
        long startTime, endTime;
        startTime = SettingsStore.getLastQuitTime();
        endTime = DateRanges.rangeEnd();
        String selection = "last_modify_time BETWEEN  '" + startTime + "' AND '" + endTime + "'";
        resolver.delete(DbContract.CONTENT_URI_HISTORY, selection, null);
    }

    /**
     * Passes the history URI to deleteByUri and returns its result. clear and clearAll below do
     * exactly the same.
     */
    public boolean isTableEmpty() {
        return deleteByUri(DbContract.CONTENT_URI_HISTORY);
    }

    public boolean clear() {
        return isTableEmpty();
    }

    public boolean clearAll() {
        return isTableEmpty();
    }

    public boolean clear(Uri uri) {
        return deleteByUri(uri);
    }

    @Override
    public List<FavoriteItem> queryAll() {
        return queryList(null);
    }

    public List<List<FavoriteItem>> queryGroupedHistory() {
        return queryByPeriods();
    }

    /**
     * Deletes the given (checked) items, then notifies the listeners.
     */
    public void deleteListAndRefresh(List<FavoriteItem> items) {
        deleteList(items);
        ActionListenerHub.getInstance().refresh();
    }

    /**
     * Runs three separate queries and returns the lists in a fixed order: recent, older, then
     * earliest. Callers tell the groups apart by position, and each list is newest first.
     */
    public List<List<FavoriteItem>> queryByPeriods() {
        List<List<FavoriteItem>> result = new ArrayList<>();

        String startY = lastModifiedRecentClause();
        String startO = lastModifiedOlderClause();
        String startT = lastModifiedPeriodClause();

        List<FavoriteItem> dataY = queryList(startY);
        List<FavoriteItem> dataO = queryList(startO);
        List<FavoriteItem> dataT = queryList(startT);

        result.add(dataY);
        result.add(dataO);
        result.add(dataT);

        return result;
    }

    public void importBrowserHistory() {
        // Reads the source rows created within createdClause. Its date column becomes the time and
        // its favicon blob becomes the icon. Column indexes are used unchecked, so every column
        // named here has to exist in the source table.
        Cursor cursor = resolver.query(FaviconTables.HistoryTable.CONTENT_URI, null, createdClause(), null, null);
        if (cursor == null) {
            return;
        }
        List<FavoriteItem> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            FavoriteItem item = new FavoriteItem();
            // This id comes from the source table; upsertAll replaces it before any write.
            item.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            item.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            item.setTime(cursor.getLong(cursor.getColumnIndex("date")));

            byte[] imgByte = cursor.getBlob(cursor.getColumnIndex("favicon"));
            if (imgByte != null) {
                // Decoded at full size with BitmapFactory, not with the thumbnail decoder that
                // fromCursor uses.
                item.setIcon(BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length));
            }

            items.add(item);
        }
        close(cursor);

        upsertAll(items);
    }
}
