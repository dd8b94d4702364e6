/*
 * Caches the splash ad list. insert writes all fourteen bean fields as built by toContentValues.
 * queryAll reads every row in the provider's order and rebuilds each bean with fromCursor. insert
 * never removes old rows, so only deleteAll clears the table. One cached instance is shared
 * through getInstance.
 */
package com.xp.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.xp.browser.model.data.AdItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached start-page ads in tb_splash_ad. The bean's fields as the splash screen reads them:
 * ad tag = name, image url = the image, ad url = the link, image md5 = the image's MD5, ad style
 * = open type, display count = how often it shows, display time = minutes until it shows again,
 * show after click = show after a click, package name = the ad source.
 */
public class SplashAdDao extends BaseDao<AdItemBean> {

    private static SplashAdDao instance;

    private SplashAdDao(Context context) {
        super(context);
    }

    public static SplashAdDao getInstance(Context context) {
        // The first caller's context is kept, and later ones are ignored.
        if (instance == null) {
            instance = new SplashAdDao(context);
        }
        return instance;
    }

    @Override
    public int getSaveAction(AdItemBean item) {
        // Every save is an insert.
        return ACTION_INSERT;
    }

    @Override
    public ContentValues toContentValues(AdItemBean item) {
        // Every field is put with no empty or null checks, so a new insert copies the bean as it
        // is, nulls included.
        ContentValues values = new ContentValues();
        values.put(DbContract.COLUMN_NAME, item.getAdTag());
        values.put(DbContract.COLUMN_IMAGE_URL, item.getImageUrl());
        values.put(DbContract.COLUMN_URL, item.getAdUrl());
        values.put(DbContract.COLUMN_IMAGE_MD5, item.getImageMd5());
        values.put(DbContract.COLUMN_STATISTICS_URL, item.getStatisticsUrl());
        // The ad style is stored in the open type column, and the package name is stored in the
        // dspname column.
        values.put(DbContract.COLUMN_OPEN_TYPE, item.getAdStyle());
        values.put(DbContract.COLUMN_DISPLAY_COUNT, item.getDisplayCount());
        values.put(DbContract.COLUMN_DISPLAY_TIME, item.getDisplayTime());
        values.put(DbContract.COLUMN_SHOW_AFTER_CLICK, item.getShowAfterClick());
        values.put(DbContract.COLUMN_DSPNAME, item.getPackageName());
        values.put(DbContract.COLUMN_AD_REPORT_SHOW, item.getShowUrl());
        values.put(DbContract.COLUMN_AD_REPORT_CLICK, item.getClickUrl());
        values.put(DbContract.COLUMN_AD_REPORT_DOWNLOAD, item.getDownloadUrl());
        values.put(DbContract.COLUMN_AD_REPORT_INSTALL, item.getInstallUrl());
        return values;
    }

    @Override
    public AdItemBean fromCursor(Cursor cursor) {
        // Every column is read with getColumnIndexOrThrow, so a cursor without one of them throws
        // IllegalArgumentException. The row id is not read back into the bean.
        AdItemBean item = new AdItemBean();
        item.setAdTag(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_NAME)));
        item.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_IMAGE_URL)));
        item.setAdUrl(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_URL)));
        item.setImageMd5(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_IMAGE_MD5)));
        item.setStatisticsUrl(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_STATISTICS_URL)));
        item.setAdStyle(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.COLUMN_OPEN_TYPE)));
        // Display count, display time and show after click are read as ints, matching the values
        // toContentValues put.
        item.setDisplayCount(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.COLUMN_DISPLAY_COUNT)));
        item.setDisplayTime(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.COLUMN_DISPLAY_TIME)));
        item.setShowAfterClick(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.COLUMN_SHOW_AFTER_CLICK)));
        item.setPackageName(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_DSPNAME)));
        item.setShowUrl(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_AD_REPORT_SHOW)));
        item.setClickUrl(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_AD_REPORT_CLICK)));
        item.setDownloadUrl(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_AD_REPORT_DOWNLOAD)));
        item.setInstallUrl(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_AD_REPORT_INSTALL)));
        return item;
    }

    @Override
    public Uri insert(AdItemBean item) {
        // Each call adds one row. Calling deleteAll first is what stops old ads from building up.
        return resolver.insert(DbContract.CONTENT_URI_SPLASH_AD, toContentValues(item));
    }

    public boolean deleteAll() {
        return deleteByUri(DbContract.CONTENT_URI_SPLASH_AD);
    }

    @Override
    public List<AdItemBean> queryAll() {
        List<AdItemBean> list = new ArrayList<>();
        // A null cursor gives an empty list. Otherwise the cursor is closed once all rows have
        // been read.
        Cursor cursor = resolver.query(DbContract.CONTENT_URI_SPLASH_AD, null, null, null, null);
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
