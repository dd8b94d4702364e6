/*
 * Keeps a small set of ad cards under the scenery uri. saveList and insertAll empty the table,
 * then insert each card as values built by toContentValues. The card image is stored as PNG bytes.
 * queryList and queryAll read every row, ordered by the sort column ascending, and rebuild each
 * card with fromCursor, which decodes the icon back to a Bitmap. update finds its rows by data_id,
 * which comes from the card's index. getInstance keeps one shared instance, though the public
 * constructor allows others.
 */
package com.xp.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.xp.browser.model.data.AdCard;
import com.xp.browser.utils.BitmapHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores AdCard rows under CONTENT_URI_SCENERY. Fields are reused for columns: index↔data_id,
 * type↔sort, brand↔url, summary↔icon_url, link↔text_color, clicks↔theme, count↔open_type. Both
 * mapping methods must change together.
 */
public class SceneryDao extends BaseDao<AdCard> {

    public static final int MAX_COUNT = 10;
    /**
     * Created by the first getInstance call and shared from then on.
     */
    private static SceneryDao instance;

    public SceneryDao(Context context) {
        super(context);
    }

    /**
     * Returns null when the card has no image. toContentValues then stores an empty string in the
     * icon column, and fromCursor decodes stored bytes with BitmapHelper.decodeLarge.
     */
    private byte[] iconBytes(AdCard item) {
        byte[] data = null;
        Bitmap icon = item.getImage();
        if (icon != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, bos);
            data = bos.toByteArray();
        }
        return data;
    }

    @Override
    public Uri insert(AdCard data) {
        // A null card gives null values. Nothing is inserted and null is returned.
        ContentValues values = toContentValues(data);
        if (values == null) {
            return null;
        }
        return resolver.insert(DbContract.CONTENT_URI_SCENERY, values);
    }

    @Override
    public int update(AdCard data) {
        // A null card returns -1, which differs from a result of 0, meaning no row matched.
        ContentValues values = toContentValues(data);
        if (values == null) {
            return -1;
        }
        // Rows are matched on data_id, taken from the card's index.
        String selection = dataIdSelection(data.getIndex());
        return resolver.update(DbContract.CONTENT_URI_SCENERY, values, selection, null);
    }

    @Override
    public int getSaveAction(AdCard data) {
        // Always 0, whatever the card.
        return 0;
    }

    @Override
    public List<AdCard> queryList(String condition) {
        // condition is ignored. Every row is returned, ordered by the sort column ascending.
        String selection = null;
        String sort = "sort ASC";
        // Each row is turned into a card by fromCursor, and the cursor is closed after the last
        // row.
        Cursor cursor = resolver.query(DbContract.CONTENT_URI_SCENERY, null, selection, null, sort);
        List<AdCard> list = new ArrayList<>();
        // A null cursor gives an empty list rather than null.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            AdCard icon = fromCursor(cursor);
            list.add(icon);
        }
        close(cursor);
        return list;
    }

    /**
     * Only the context from the first call is used. Later contexts are ignored.
     */
    public static SceneryDao getInstance(Context context) {
        if (instance == null) {
            instance = new SceneryDao(context);
        }
        return instance;
    }

    @Override
    public ContentValues toContentValues(AdCard item) {
        if (item == null) {
            return null;
        }
        // The index is written as data_id every time. This is the key update uses to match rows,
        // so a card saved with index 3 is found again by index 3.
        int dataId = item.getIndex();
        int sort = item.getType();
        String title = item.getTitle();
        String url = item.getBrand();
        String icon_url = item.getSummary();
        // The image is PNG-encoded again on every save.
        byte[] iconByte = iconBytes(item);
        String text_color = item.getLink();
        int theme = item.getClicks();
        int open_type = item.getCount();
        String ad_report_show = item.getShowUrl();
        String ad_report_click = item.getClickUrl();

        ContentValues values = new ContentValues();
        // A negative type leaves sort out of the values.
        if (sort >= 0) {
            values.put("sort", sort);
        }
        // Null or empty strings are left out, so an update does not clear these columns.
        if (!TextUtils.isEmpty(title)) {
            values.put("title", title);
        }
        if (!TextUtils.isEmpty(url)) {
            values.put("url", url);
        }
        if (!TextUtils.isEmpty(icon_url)) {
            values.put("icon_url", icon_url);
        }
        if (iconByte != null && iconByte.length > 0) {
            values.put("icon", iconByte);
        } else {
            // The icon is always written, as an empty string when there is no image, so updates
            // clear a stored icon.
            values.put("icon", "");
        }
        if (!TextUtils.isEmpty(text_color)) {
            values.put("text_color", text_color);
        }

        // theme, open_type and data_id are always written, including 0 and negative values.
        values.put("theme", theme);
        values.put("open_type", open_type);
        values.put("data_id", dataId);
        // The report urls follow the same rule: they are written only when not empty.
        if (!TextUtils.isEmpty(ad_report_show)) {
            values.put("ad_report_show", ad_report_show);
        }
        if (!TextUtils.isEmpty(ad_report_click)) {
            values.put("ad_report_click", ad_report_click);
        }
        return values;
    }

    @Override
    public void saveList(List<AdCard> list) {
        // The table is emptied first, so the list replaces all stored ads. An empty list leaves
        // the table empty. A null list throws only after the clear has run.
        clearTable();
        // Each card is inserted on its own. A null card inside the list makes toContentValues
        // return null, and insert skips that card.
        for (AdCard a : list) {
            insert(a);
        }
    }

    /**
     * Every row under the scenery uri is removed.
     */
    public boolean clearTable() {
        return deleteByUri(DbContract.CONTENT_URI_SCENERY);
    }

    @Override
    public List<AdCard> queryAll() {
        return queryList(null);
    }

    @Override
    public AdCard fromCursor(Cursor cursor) {
        // The reverse of toContentValues. For example, data_id 5 becomes index 5 and sort 2
        // becomes type 2. A column missing from the cursor leaves its field unset.
        AdCard item = new AdCard();
        int columnIndex = cursor.getColumnIndex("data_id");
        if (isValidId(columnIndex)) {
            int dataId = cursor.getInt(columnIndex);
            item.setIndex(dataId);
        }
        columnIndex = cursor.getColumnIndex("sort");
        if (isValidId(columnIndex)) {
            int sort = cursor.getInt(columnIndex);
            item.setType(sort);
        }

        columnIndex = cursor.getColumnIndex("title");
        if (isValidId(columnIndex)) {
            String title = cursor.getString(columnIndex);
            item.setTitle(title);
        }
        columnIndex = cursor.getColumnIndex("url");
        if (isValidId(columnIndex)) {
            String url = cursor.getString(columnIndex);
            item.setBrand(url);
        }
        columnIndex = cursor.getColumnIndex("icon_url");
        if (isValidId(columnIndex)) {
            String icon_url = cursor.getString(columnIndex);
            item.setSummary(icon_url);
        }
        columnIndex = cursor.getColumnIndex("icon");
        if (columnIndex != -1) {
            byte[] data = cursor.getBlob(columnIndex);
            // A null blob leaves the image unset.
            if (data != null) {
                Bitmap bitmap = BitmapHelper.getInstance().decodeLarge(data);
                item.setImage(bitmap);
            }
        }
        columnIndex = cursor.getColumnIndex("theme");
        if (columnIndex != -1) {
            int theme = cursor.getInt(columnIndex);
            item.setClicks(theme);
        }
        columnIndex = cursor.getColumnIndex("text_color");
        if (columnIndex != -1) {
            String text_color = cursor.getString(columnIndex);
            item.setLink(text_color);
        }
        columnIndex = cursor.getColumnIndex("open_type");
        if (columnIndex != -1) {
            int theme = cursor.getInt(columnIndex);
            item.setCount(theme);
        }

        columnIndex = cursor.getColumnIndex("ad_report_show");
        if (isValidId(columnIndex)) {
            String ad_reprot_show = cursor.getString(columnIndex);
            item.setShowUrl(ad_reprot_show);
        }
        columnIndex = cursor.getColumnIndex("ad_report_click");
        if (isValidId(columnIndex)) {
            String ad_reprot_click = cursor.getString(columnIndex);
            item.setClickUrl(ad_reprot_click);
        }
        return item;
    }

    /**
     * Goes through saveList, so the new list replaces every stored card.
     */
    public void insertAll(List<AdCard> list) {
        saveList(list);
    }
}
