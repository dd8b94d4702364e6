/*
 * Stores quick-access entries in the hot-site table. toContentValues and fromCursor carry each
 * field through the column listed for it and write a field only when it is set. saveList and
 * insertAll make a deleteByUri call on the table and then insert each entry. queryList reads
 * entries back in sort order, capped at MAX_COUNT.
 */
package com.xp.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.xp.browser.model.data.SortableAppInfo;
import com.xp.browser.utils.BitmapHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for quick-access rows at CONTENT_URI_HOTSITE. Fields map to columns by position, not
 * by name: rank→sort, score→open_type, label→name, summary→url, packageName→icon_url,
 * url→text_color.
 */
public class HotSiteDao extends BaseDao<SortableAppInfo> {

    /**
     * queryList never returns more than this many items.
     */
    public static final int MAX_COUNT = 12;

    private static HotSiteDao instance;

    public HotSiteDao(Context context) {
        super(context);
    }

    /**
     * The first context is kept; later calls get that instance whatever context they pass.
     */
    public static HotSiteDao getInstance(Context context) {
        if (instance == null) {
            instance = new HotSiteDao(context);
        }
        return instance;
    }

    @Override
    public ContentValues toContentValues(SortableAppInfo item) {
        if (item == null) {
            return null;
        }
        int modelId = item.getId();
        int sort = item.getRank();
        int openType = item.getScore();
        String name = item.getLabel();
        String clickUrl = item.getSummary();
        String iconUrl = item.getPackageName();
        String desc = item.getUrl();
        byte[] iconData = iconToBytes(item);

        ContentValues values = new ContentValues();
        // A negative id or sort and empty strings are left out, so on update the stored column
        // keeps its value; id 0 is still written.
        if (modelId >= 0) {
            values.put("data_id", modelId);
        }
        if (sort >= 0) {
            values.put("sort", sort);
        }
        if (!TextUtils.isEmpty(name)) {
            values.put("name", name);
        }
        if (!TextUtils.isEmpty(clickUrl)) {
            values.put("url", clickUrl);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            values.put("icon_url", iconUrl);
        }
        if (!TextUtils.isEmpty(desc)) {
            values.put("text_color", desc);
        }
        // The icon column is always set: PNG bytes when the bean has an icon, otherwise an empty
        // string, which also replaces a stored icon on update.
        if (iconData != null && iconData.length > 0) {
            values.put("icon", iconData);
        } else {
            values.put("icon", "");
        }
        // open_type is always written, even when it is 0.
        values.put("open_type", openType);
        return values;
    }

    @Override
    public SortableAppInfo fromCursor(Cursor cursor) {
        SortableAppInfo item = new SortableAppInfo();

        int modelIdIndex = cursor.getColumnIndex("data_id");
        if (isValidId(modelIdIndex)) {
            item.setId(cursor.getInt(modelIdIndex));
        }
        int sortIndex = cursor.getColumnIndex("sort");
        if (isValidId(sortIndex)) {
            item.setRank(cursor.getInt(sortIndex));
        }
        int nameIndex = cursor.getColumnIndex("name");
        if (isValidId(nameIndex)) {
            item.setLabel(cursor.getString(nameIndex));
        }
        int clickUrlIndex = cursor.getColumnIndex("url");
        if (isValidId(clickUrlIndex)) {
            item.setSummary(cursor.getString(clickUrlIndex));
        }
        int descIndex = cursor.getColumnIndex("text_color");
        if (isValidId(descIndex)) {
            // text_color is passed to setIndexFromString, not setUrl, so a url written through
            // toContentValues does not come back as the url.
            item.setIndexFromString(cursor.getString(descIndex));
        }
        int iconUrlIndex = cursor.getColumnIndex("icon_url");
        if (isValidId(iconUrlIndex)) {
            item.setPackageName(cursor.getString(iconUrlIndex));
        }
        int iconIndex = cursor.getColumnIndex("icon");
        // Unlike the text columns, the icon and open_type columns are checked only against -1, the
        // value getColumnIndex returns when a column is missing.
        if (iconIndex != -1) {
            byte[] data = cursor.getBlob(iconIndex);
            // Only a null blob skips decoding; whatever bytes are stored are handed to
            // decodeLarge.
            if (data != null) {
                Bitmap icon = BitmapHelper.getInstance().decodeLarge(data);
                item.setIcon(icon);
            }
        }
        int openTypeIndex = cursor.getColumnIndex("open_type");
        if (openTypeIndex != -1) {
            item.setScore(cursor.getInt(openTypeIndex));
        }
        return item;
    }

    @Override
    public int getSaveAction(SortableAppInfo item) {
        // Returns 0 where BannerDao and BookmarkDao return ACTION_INSERT.
        return 0;
    }

    @Override
    public void saveList(List<SortableAppInfo> list) {
        // Holding the lock keeps two saves on this instance from interleaving their deleteByUri
        // call and inserts.
        synchronized (this) {
            // Called for its effect, deleteByUri on the hot-site uri, before the inserts; the
            // returned flag is not used.
            isTableEmpty();
            for (SortableAppInfo quickAccessItem : list) {
                insert(quickAccessItem);
            }
        }

    }

    @Override
    public List<SortableAppInfo> queryAll() {
        return queryList(null);
    }


    @Override
    public Uri insert(SortableAppInfo item) {
        ContentValues values = toContentValues(item);
        // A null item gives null values, and no insert is attempted.
        if (values == null) {
            return null;
        }
        return resolver.insert(DbContract.CONTENT_URI_HOTSITE, values);
    }

    @Override
    public int update(SortableAppInfo item) {
        ContentValues values = toContentValues(item);
        if (values == null) {
            return -1;
        }
        // Rows are matched through dataIdSelection on the bean's id, with no selection arguments.
        String selection = dataIdSelection(item.getId());
        return resolver.update(DbContract.CONTENT_URI_HOTSITE, values, selection, null);
    }

    public boolean isTableEmpty() {
        return deleteByUri(DbContract.CONTENT_URI_HOTSITE);
    }

    @Override
    public List<SortableAppInfo> queryList(String selection) {
        // The caller's selection passes through searchSelection first; queryAll passes null.
        selection = searchSelection(selection);
        Cursor cursor = resolver.query(DbContract.CONTENT_URI_HOTSITE, null,
                selection, null, "sort ASC");
        List<SortableAppInfo> result = new ArrayList<>();
        if (cursor == null) {
            return result;
        }
        while (cursor.moveToNext()) {
            SortableAppInfo item = fromCursor(cursor);
            // The check runs after a row is converted. With 15 rows, the 13th is read and dropped
            // and the loop stops, returning rows 1 to 12 by ascending sort.
            if (result.size() >= MAX_COUNT) {
                break;
            }
            result.add(item);
        }
        close(cursor);
        return result;
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. Returns null when there is no icon.
     */
    private byte[] iconToBytes(SortableAppInfo item) {
        byte[] iconData = null;
        Bitmap iconBitmap = item.getIcon();
        if (iconBitmap != null) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            iconData = os.toByteArray();
        }
        return iconData;
    }


    public void insertAll(List<SortableAppInfo> list) {
        // Same as saveList, including its deleteByUri call before the inserts.
        saveList(list);
    }
}
