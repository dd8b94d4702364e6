/*
 * Persists saved offline pages, each a DownloadItem, in the content provider's offline table and
 * reads them back newest first. toContentValues and fromCursor map item fields to columns in both
 * directions, with the favicon stored as PNG bytes and the extra info as JSON text. Every insert,
 * update, delete and query goes through the resolver inherited from BaseDao. Update and delete
 * pick rows by a last_modify_time value rather than by _id, so the save time works as the row key.
 */
package com.xp.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.xp.browser.model.data.DownloadItem;
import com.xp.browser.utils.BitmapHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineDao extends BaseDao<DownloadItem> {

    private static OfflineDao instance;

    private OfflineDao(Context context) {
        super(context);
    }

    @Override
    public Uri insert(DownloadItem data) {
        ContentValues contentValues = toContentValues(data);
        return resolver.insert(DbContract.CONTENT_URI_OFFLINE, contentValues);
    }

    @Override
    public List<DownloadItem> queryList(String condition) {
        // queryAll passes null here, so searchSelection decides what a null condition selects.
        String selection = searchSelection(condition);
        return queryWhere(selection);
    }

    private List<DownloadItem> queryWhere(String selection){
        // Newest first: rows with the greatest last_modify_time come first.
        String sort = "last_modify_time DESC";
        Cursor cursor = resolver.query(DbContract.CONTENT_URI_OFFLINE, null, selection, null, sort);
        List<DownloadItem> list = new ArrayList<>();
        // A null cursor from the resolver yields an empty list, not null, so callers can iterate
        // without a check.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            DownloadItem info = fromCursor(cursor);
            list.add(info);
        }
        close(cursor);
        return list;
    }

    @Override
    public ContentValues toContentValues(DownloadItem item) {
        int id = item.getId();
        String name = item.getTitle();
        String url = item.getUrl();
        String localPath = item.getLocalPath();
        long saveTime = item.getSaveTime();
        byte[] iconBytes = iconBytes(item);
        JSONObject extraObject = item.getExtraInfo();
        int operation = item.getProgress();
        String size = item.getFileSize();
        ContentValues values = new ContentValues();
        // Optional fields are added only when set: an id of 0 or less, an empty name, url, path or
        // size, and a save time of 0 or less are left out, so an update leaves those columns
        // unchanged.
        if (id > 0) {
            values.put("_id", id);
        }
        if (!TextUtils.isEmpty(name)) {
            values.put("name", name);
        }
        if (!TextUtils.isEmpty(url)) {
            values.put("url", url);
        }
        if (!TextUtils.isEmpty(localPath)) {
            values.put("local_path", localPath);
        }
        if (saveTime > 0) {
            values.put("last_modify_time", saveTime);
        }

        // The icon is always written. With no favicon it is set to an empty string, so an update
        // also replaces any icon stored before.
        if (iconBytes != null && iconBytes.length > 0) {
            values.put("icon", iconBytes);
        } else {
            values.put("icon", "");
        }
        if(!TextUtils.isEmpty(size)){
            values.put("local_file_size", size);
        }
        if (extraObject != null) { // 额外数据
            String extra = extraObject.toString();
            if (!TextUtils.isEmpty(extra)) {
                values.put("extraInfo", extra);
            }
        }

        // Progress goes into the operation column unconditionally, even when 0; getSaveAction
        // returns the same value.
        values.put("operation", operation);
        return values;
    }

    /**
     * Returns the favicon as lossless PNG bytes (the quality argument is ignored for PNG), or null
     * when the item has no favicon.
     */
    private byte[] iconBytes(DownloadItem item) {
        byte[] data = null;
        Bitmap icon = item.getFavicon();
        if (icon != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, bos);
            data = bos.toByteArray();
        }
        return data;
    }

    /**
     * Creates the DAO with the first caller's context; every later call returns that same object
     * and ignores its argument.
     */
    public static OfflineDao getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineDao(context);
        }
        return instance;
    }

    @Override
    public DownloadItem fromCursor(Cursor cursor) {
        DownloadItem item = new DownloadItem();
        // getColumnIndex returns -1 for a column the cursor lacks, which isValidId rejects, so
        // each field is filled only when its column is present.
        int columnIndex = cursor.getColumnIndex("_id");
        if (isValidId(columnIndex)) {
            int dataId = cursor.getInt(columnIndex);
            item.setId(dataId);
        }
        columnIndex = cursor.getColumnIndex("name");
        if (isValidId(columnIndex)) {
            item.setTitle(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("url");
        if (isValidId(columnIndex)) {
            String url = cursor.getString(columnIndex);
            item.setUrl(url);
        }
        columnIndex = cursor.getColumnIndex("local_path");
        if (isValidId(columnIndex)) {
            String localPath = cursor.getString(columnIndex);
            item.setLocalPath(localPath);
        }
        columnIndex = cursor.getColumnIndex("last_modify_time");
        if (isValidId(columnIndex)) {
            long timeStamp = cursor.getLong(columnIndex);
            item.setSaveTime(timeStamp);
        }
        columnIndex = cursor.getColumnIndex("icon");
        if (isValidId(columnIndex)) {
            byte[] data = cursor.getBlob(columnIndex);
            // A null blob leaves the favicon unset; otherwise the bytes go through
            // BitmapHelper.decodeLarge.
            if (data != null) {
                Bitmap bitmap = BitmapHelper.getInstance().decodeLarge(data);
                item.setFavicon(bitmap);
            }
        }
        columnIndex = cursor.getColumnIndex("extraInfo");
        if(isValidId(columnIndex)){
            String data = cursor.getString(columnIndex);
            JSONObject json;
            try {
                // Text that is not valid JSON is printed and skipped, leaving the extra info unset
                // rather than failing the whole row.
                json = new JSONObject(data);
                item.setExtraInfo(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        columnIndex = cursor.getColumnIndex("local_file_size");
        if(isValidId(columnIndex)){
            String size = cursor.getString(columnIndex);
            item.setFileSize(size);
        }
        columnIndex = cursor.getColumnIndex("operation");
        if(isValidId(columnIndex)){
            item.setProgress(cursor.getInt(columnIndex));
        }
        return item;
    }

    @Override
    public int getSaveAction(DownloadItem data) {
        return data.getProgress();
    }

    public int updateItem(DownloadItem item, long timeStamp) {
        int id = item.getId();
        // An id of 0 or less is returned as is without touching the database, e.g. -1 gives -1.
        // Otherwise the id only gates the call: the rows rewritten are those chosen by
        // lastModifyTimeSelection(timeStamp), not by _id.
        if (id <= 0) {
            return id;
        }
        String selection = lastModifyTimeSelection(timeStamp);
        ContentValues values = toContentValues(item);
        return resolver.update(DbContract.CONTENT_URI_OFFLINE, values, selection, null);
    }

    @Override
    public int delete(DownloadItem data) {
        // A null item deletes nothing and returns 0; otherwise rows are chosen by the item's save
        // time, not its _id.
        if (data == null) {
            return 0;
        }
        String selection = lastModifyTimeSelection(data.getSaveTime());
        return resolver.delete(DbContract.CONTENT_URI_OFFLINE, selection, null);
    }

    public boolean deleteAll() {
        return deleteByUri(DbContract.CONTENT_URI_OFFLINE);
    }

    @Override
    public List<DownloadItem> queryAll() {
        return queryList(null);
    }

    /**
     * Applied to column indexes in fromCursor: anything but -1, the missing-column result of
     * getColumnIndex, counts as present.
     */
    @Override
    public boolean isValidId(int id) {
        return id != -1;
    }
}
