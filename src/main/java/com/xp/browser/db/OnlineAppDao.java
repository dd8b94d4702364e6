/*
 * Keeps online app cards, held as NewsCard objects, in the content provider's online app table,
 * and tells OnlineAppManager about each change. A card is keyed two ways: the table's _id is kept
 * in its count, and the item id kept in its total is written to data_id. refresh reads a status
 * from the card's comment count and either upserts or deletes by data_id. insert does the same
 * upsert but keyed by url. After a new row is inserted, its _id is parsed from the returned Uri
 * and written back into the card before the manager is notified.
 */
package com.xp.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.xp.browser.model.data.NewsCard;
import com.xp.browser.utils.BitmapHelper;
import com.xp.browser.utils.Logger;
import com.xp.browser.view.ItemActionListener;
import com.xp.browser.view.OnlineAppManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw BaseDao type, so the Object overrides below cast to NewsCard and forward to the
 * typed methods; any other object makes the cast throw ClassCastException.
 */
public class OnlineAppDao extends BaseDao implements ItemActionListener {
    private static final String TAG = "OnlineAppDBProxy";

    private static OnlineAppDao instance;

    @Override
    protected void saveItem(Object data) {
        refresh((NewsCard) data);
    }

    @Override
    public int getSaveAction(Object data) {
        return getStatus((NewsCard) data);
    }

    /**
     * Returns the card's image as PNG bytes, or null when it has none.
     */
    private byte[] iconBytes(NewsCard onlineApp) {
        byte[] data = null;
        Bitmap icon = onlineApp.getImage();
        if (icon != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, bos);
            data = bos.toByteArray();
        }
        return data;
    }

    public boolean existsById(int id) {
        // True only when a row comes back and getIdFromCursor reads an id of 0 or more from it;
        // the cursor is passed to close on both paths, including when it is null.
        String selection = idSelection(id);
        Cursor c = resolver.query(DbContract.CONTENT_URI_ONLINE_APP, null, selection, null, null);
        if (c != null && c.getCount() > 0) {
            int resultId = getIdFromCursor(c);
            close(c);
            return resultId >= 0;
        } else {
            close(c);
            return false;
        }
    }

    private OnlineAppDao(Context context) {
        super(context);
    }

    public Uri insert(NewsCard data) {
        ContentValues contentValues = toContentValues(data);
        // A null card yields null values, and this check comes before the log line that reads from
        // the card.
        if (contentValues == null) {
            return null;
        }
        Uri uri = null;
        Logger.verbose(TAG, "insert---onlineApp id = " + data.getCount() + "; TITLE = "
                + data.getTitle() + "; itemId = " + data.getTotal() + "getDeleteble = "
                + data.getVisibility());
        // Update by url comes first. A result of 0 or less means no row matched, so a new row is
        // inserted and its _id copied into the card, e.g. a Uri ending in /17 sets count to 17.
        // Otherwise the existing row was rewritten, null is returned and the manager is reset.
        int id = update(data);
        if (id <= 0) {
            uri = resolver.insert(DbContract.CONTENT_URI_ONLINE_APP, contentValues);
            assignItemId(uri, data);
        } else {
            onReset();
        }
        Logger.verbose(TAG, "onlineapp----insert:updateCount = " + id);
        return uri;
    }

    @Override
    public Uri insert(Object data) {
        return insert((NewsCard) data);
    }

    public Uri insertByItemId(NewsCard data) {
        ContentValues contentValues = toContentValues(data);
        if (contentValues == null) {
            return null;
        }
        Uri uri = null;
        Logger.verbose(TAG, "insertByItemId---onlineApp id = " + data.getCount() + "; TITLE = "
                + data.getTitle() + "; itemId = " + data.getTotal() + " getDeleteble = "
                + data.getVisibility());
        // Same upsert as insert but matched on data_id. A card whose total is 0 or less always
        // reaches the insert branch, because updateByItemId returns that value unchanged.
        int id = updateByItemId(data);
        if (id <= 0) {
            uri = resolver.insert(DbContract.CONTENT_URI_ONLINE_APP, contentValues);
            assignItemId(uri, data);
        } else {
            onReset();
        }
        Logger.verbose(TAG, "onlineapp----insert:updateCount = " + id);
        return uri;
    }

    protected void refresh(NewsCard data) {
        // 获取操作类型
        int operation = getStatus(data);
        Logger.verbose(TAG,
                "refresh-----onlineApp = " + data.getTitle() + "--refresh-operation : " + operation);
        // Status 0 and 2 both upsert by data_id, and 1 deletes by data_id. Any other status is
        // ignored, so the card is neither written nor removed.
        switch (operation) {
            case 0:
            case 2:
                insertByItemId(data);
                break;
            case 1:
                deleteByItemId(data);
                break;
        }
    }

    public int update(NewsCard data) {
        ContentValues contentValues = toContentValues(data);
        if (contentValues == null) {
            return -1;
        }
        // Rewrites every row whose url matches the card's url and returns the count changed; a
        // null card gives -1.
        String selection = urlEqualsSelection(data.getUrl());
        return resolver.update(DbContract.CONTENT_URI_ONLINE_APP, contentValues, selection, null);
    }

    @Override
    public ContentValues toContentValues(Object data) {
        return toContentValues((NewsCard) data);
    }

    @Override
    public int update(Object data) {
        return update((NewsCard) data);
    }

    public int updateByItemId(NewsCard data) {
        ContentValues contentValues = toContentValues(data);
        if (contentValues == null) {
            return -1;
        }
        // The values are built before this check. A total of 0 or less is returned as is, which
        // callers read as nothing updated.
        int id = data.getTotal();
        if (id <= 0) {
            return id;
        }
        String selection = dataIdSelection(id);
        return resolver.update(DbContract.CONTENT_URI_ONLINE_APP, contentValues, selection, null);
    }

    public static OnlineAppDao getInstance(Context context) {
        if (instance == null) {
            instance = new OnlineAppDao(context);
        }
        return instance;
    }

    /**
     * 物理删除一条星址
     */
    public int deleteByItemId(NewsCard data) {
        if (data == null) {
            return 0;
        }
        // Rows go by data_id, then action 1 is reported to the manager; the report is sent even
        // when no row matched and deleteId is 0.
        String selection = dataIdSelection(data.getTotal());
        int deleteId = resolver.delete(DbContract.CONTENT_URI_ONLINE_APP, selection, null);
        onItemAction(data, 1);
        Logger.verbose(TAG,
                "deleteByItemId-------------onlineApp = " + data.getTitle() + "; deleteId = "
                        + deleteId);
        return deleteId;
    }

    /**
     * 物理删除一条星址
     */
    public int delete(NewsCard data) {
        if (data == null) {
            return 0;
        }
        // Matches by _id taken from the card's count and reports action 0, where deleteByItemId
        // reports 1; the report goes out whatever count was deleted.
        String selection = idSelection(data.getCount());
        int deleteId = resolver.delete(DbContract.CONTENT_URI_ONLINE_APP, selection, null);
        onItemAction(data, 0);
        Logger.verbose(TAG,
                "delete-------------onlineApp = " + data.getTitle() + "; deleteId = " + deleteId);
        return deleteId;
    }

    @Override
    public int delete(Object data) {
        return delete((NewsCard) data);
    }

    public ContentValues toContentValues(NewsCard online_app) {
        if (online_app == null) {
            return null;
        }
        // Column mapping: total to data_id, subtitle to final_url, author to icon_url, visibility
        // to deleteable, position to display_priority.
        int id = online_app.getTotal();
        String title = online_app.getTitle();
        String url = online_app.getUrl();
        String final_url = online_app.getSubtitle();
        String icon_url = online_app.getAuthor();
        int deleteable = online_app.getVisibility();
        int display_priority = online_app.getPosition();
        byte[] iconByte = iconBytes(online_app);
        ContentValues values = new ContentValues();
        // data_id is written for 0 as well, so a card with total 0 can be inserted, though
        // updateByItemId never matches it afterwards.
        if (id >= 0) {
            values.put("data_id", id);
        }
        if (!TextUtils.isEmpty(title)) {
            values.put("title", title);
        }
        if (!TextUtils.isEmpty(url)) {
            values.put("url", url);
        }
        if (!TextUtils.isEmpty(final_url)) {
            values.put("final_url", final_url);
        }
        // Priority is always written, and a negative deleteable is stored as 0, e.g. -3 becomes 0;
        // fromCursor applies the same clamp on reading.
        values.put("display_priority", display_priority);
        values.put("deleteable", deleteable <0 ? 0 : deleteable);
        // With no image the icon is set to an empty string, so an update replaces any icon stored
        // before.
        if (iconByte != null && iconByte.length > 0) {
            values.put("icon", iconByte);
        } else {
            values.put("icon", "");
        }
        if (!TextUtils.isEmpty(icon_url)) {
            values.put("icon_url", icon_url);
        }

        return values;
    }

    @Override
    public void updateList(List list) {
        super.updateList(list);
    }

    @Override
    public void deleteList(List list) {
        super.deleteList(list);
    }

    public void insertAllByItemId(List<NewsCard> list) {
        // Upserts each card by data_id in list order; a null list makes the for-each throw
        // NullPointerException.
        for (NewsCard web : list) {
            insertByItemId(web);
        }
    }

    @Override
    public boolean isExisting(String urlField) {
        // Matches the final_url column, not url; containsUrl is the check on url.
        String selection = finalUrlEqualsSelection(urlField);
        Cursor c = resolver.query(DbContract.CONTENT_URI_ONLINE_APP, null, selection, null, null);
        if (c != null && c.getCount() > 0) {
            int resultId = getIdFromCursor(c);
            close(c);
            return resultId >= 0;
        } else {
            close(c);
            return false;
        }
    }

    @Override
    public List<NewsCard> queryList(String condition) {
        // The condition reaches the resolver as a raw selection with no rewriting, unlike
        // OfflineDao. Rows come back lowest display_priority first, and a null cursor gives an
        // empty list.
        String selection = condition;
        String sort = "display_priority ASC";
        Cursor cursor = resolver.query(DbContract.CONTENT_URI_ONLINE_APP, null, selection, null, sort);
        List<NewsCard> list = new ArrayList<>();
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            NewsCard app = fromCursor(cursor);
            list.add(app);
        }
        close(cursor);
        return list;
    }
    public int getStatus(NewsCard appCard) {
        // The status lives in the comment count; refresh acts on 0, 1 and 2.
        return appCard.getCommentCount();
    }
    private void assignItemId(Uri uri, NewsCard online) {
        // The count becomes -1 when the Uri cannot be parsed, and the card is reported as selected
        // to the manager either way.
        online.setCount(parseItemId(uri));
        onItemSelected(online);
    }

    @Override
    public List<NewsCard> queryAll() {
        // The cast picks the String overload of queryList.
        return queryList((String) null);
    }

    @Override
    public void onItemSelected(NewsCard onlineApp) {
        OnlineAppManager.getInstance().onItemSelected(onlineApp);
    }

    @Override
    public void onItemAction(NewsCard onlineApp, int action) {
        OnlineAppManager.getInstance().onItemAction(onlineApp, action);
    }

    @Override
    public void onReset() {
        OnlineAppManager.getInstance().onReset();
    }

    @Override
    public NewsCard fromCursor(Cursor cursor) {
        NewsCard app = new NewsCard();
        // Each column is read only when getColumnIndex finds it; _id goes to count and data_id to
        // total.
        int columnIndex = cursor.getColumnIndex("_id");
        if (columnIndex != -1) {
            int et_id = cursor.getInt(columnIndex);
            app.setCount(et_id);
        }
        columnIndex = cursor.getColumnIndex("data_id");
        if (columnIndex != -1) {
            int et_id = cursor.getInt(columnIndex);
            app.setTotal(et_id);
        }

        columnIndex = cursor.getColumnIndex("title");
        if (columnIndex != -1) {
            app.setTitle(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("url");
        if (columnIndex != -1) {
            app.setUrl(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("final_url");
        if (columnIndex != -1) {
            app.setSubtitle(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("icon_url");
        if (columnIndex != -1) {
            app.setAuthor(cursor.getString(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("icon");
        if (columnIndex != -1) {
            // 表示有图标数据
            byte[] data = cursor.getBlob(columnIndex);
            if (data != null) {
                Bitmap bitmap = BitmapHelper.getInstance().decodeLarge(data);
                app.setImage(bitmap);
            }
        }
        columnIndex = cursor.getColumnIndex("display_priority");
        if (columnIndex != -1) {
            // 表示整数型。
            int priority = cursor.getInt(columnIndex);
            app.setPosition(priority);
        }
        columnIndex = cursor.getColumnIndex("deleteable");
        if (columnIndex != -1) {
            int visible = cursor.getInt(columnIndex);
            app.setVisibility(visible <0 ? 0 : visible);
        }

        return app;
    }

    public boolean clearTable() {
        return deleteByUri(DbContract.CONTENT_URI_ONLINE_APP);
    }

    private int parseItemId(Uri uri) {
        // Takes the text after the last '/', e.g. a Uri whose last segment is 42 gives 42. A null
        // Uri, a non-numeric tail or a number outside int range is caught and leaves -1.
        int itemId = -1;
        try {
            String uridata = uri.toString();
            String[] parts = uridata.split("/");
            String id = parts[parts.length - 1];
            itemId = Integer.parseInt(id);
        } catch (Exception e) { // id解析错误
            Logger.info(TAG, "a error in getOnlineAppItemId method");
        }
        return itemId;
    }

    public boolean containsUrl(String url) {
        // The url is bound as a selection argument; String.valueOf turns a null url into the text
        // "null".
        Cursor c = resolver.query(DbContract.CONTENT_URI_ONLINE_APP, null, DbContract.COLUMN_URL + "=?",
                new String[]{String.valueOf(url)}, null);
        // The result is computed before close so the cursor is not read after closing.
        boolean found = c != null && c.getCount() > 0;
        close(c);
        return found;
    }

    public boolean exists(String url) {
        // Same lookup as isExisting, so it matches final_url rather than url.
        return isExisting(url);
    }

    public List<NewsCard> getAll() {
        return queryAll();
    }

    public List<NewsCard> queryWhere(String selection) {
        return queryList(selection);
    }

    public void insertAll(List<NewsCard> list) {
        // insertAll and saveAll both hand the list unchanged to BaseDao.saveList, which routes
        // objects through saveItem.
        saveList(list);
    }

    public void saveAll(List<NewsCard> list) {
        saveList(list);
    }
}
