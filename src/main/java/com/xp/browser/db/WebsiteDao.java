/*
 * Stores the home page's site list in the website table through the content provider and reads it
 * back ordered by the sort column. Every column except the icon is written on each save, and
 * fromCursor requires all of them to exist. saveAll replaces the table wholesale: stored rows are
 * deleted before the new list is saved, and getSaveAction always answers insert.
 */
package com.xp.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.xp.browser.model.data.NewsChannel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The home page's website list in tb_website: id in data_id, order in sort, the summary (the
 * icon's url) in icon_url, the icon url field (the text colour) in text_color.
 */
public class WebsiteDao extends BaseDao<NewsChannel> {

    private static WebsiteDao instance;

    private WebsiteDao(Context context) {
        super(context);
    }

    public static WebsiteDao getInstance(Context context) {
        if (instance == null) {
            instance = new WebsiteDao(context);
        }
        return instance;
    }

    @Override
    public int getSaveAction(NewsChannel item) {
        // Each item is treated as new, which fits saveAll because the table has just been emptied.
        return ACTION_INSERT;
    }

    @Override
    public ContentValues toContentValues(NewsChannel item) {
        ContentValues values = new ContentValues();
        values.put(DbContract.COLUMN_DATA_ID, item.getId());
        values.put(DbContract.COLUMN_SORT, item.getOrder());
        values.put(DbContract.COLUMN_NAME, item.getName());
        values.put(DbContract.COLUMN_URL, item.getUrl());
        values.put(DbContract.COLUMN_ICON_URL, item.getSummary());
        values.put(DbContract.COLUMN_TEXT_COLOR, item.getIconUrl());
        Bitmap icon = item.getImage();
        // The icon column is written only when a bitmap exists, so an update keeps the stored icon
        // for an item without one.
        if (icon != null) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, os);
            values.put(DbContract.COLUMN_ICON, os.toByteArray());
        }
        return values;
    }

    @Override
    public NewsChannel fromCursor(Cursor cursor) {
        NewsChannel item = new NewsChannel();
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, unlike
        // the -1 checks in the other DAOs.
        item.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.COLUMN_DATA_ID)));
        item.setOrder(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.COLUMN_SORT)));
        item.setName(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_NAME)));
        item.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_URL)));
        item.setSummary(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_ICON_URL)));
        item.setIconUrl(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_TEXT_COLOR)));
        byte[] icon = cursor.getBlob(cursor.getColumnIndexOrThrow(DbContract.COLUMN_ICON));
        // A null or empty blob leaves no image; other bytes go to BitmapFactory, which returns
        // null for data it cannot decode.
        if (icon != null && icon.length > 0) {
            item.setImage(BitmapFactory.decodeByteArray(icon, 0, icon.length));
        }
        return item;
    }

    @Override
    public Uri insert(NewsChannel item) {
        return resolver.insert(DbContract.CONTENT_URI_WEBSITE, toContentValues(item));
    }

    @Override
    public int update(NewsChannel item) {
        // Matches on data_id bound as a string, e.g. id 12 becomes "12"; returns the number of
        // rows changed.
        return resolver.update(DbContract.CONTENT_URI_WEBSITE, toContentValues(item),
                DbContract.COLUMN_DATA_ID + "=?", new String[]{String.valueOf(item.getId())});
    }

    /**
     * The list from the server replaces the stored sites.
     */
    public void saveAll(List<NewsChannel> list) {
        // Deleting must come first, since deleting after saving would wipe the list just stored;
        // an empty list leaves the table empty.
        deleteByUri(DbContract.CONTENT_URI_WEBSITE);
        saveList(list);
    }

    @Override
    public List<NewsChannel> queryAll() {
        List<NewsChannel> list = new ArrayList<>();
        Cursor cursor = resolver.query(DbContract.CONTENT_URI_WEBSITE, null, null, null,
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
