/*
 * Stores read news items in the tb_news_history table through BaseRepository's insert, update and
 * delete helpers. getContentValues turns a NewsItem into column values, and both insertItem and
 * updateItem use it. insertItem first tries an update keyed on nid and inserts only when no row
 * changed. queryResult does the reverse and builds one NewsItem per cursor row. The image list is
 * stored in the imgs column as a Gson JSON string: getContentValues writes it and queryResult
 * parses it back.
 */
package com.news.sdk.db.repository;

import com.hp.news.sdk.db.repository.BaseRepository;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hp.news.sdk.bean.NewsItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻流历史数据库
 *
 */
public class NewsReadHistoryRepository extends BaseRepository<NewsItem>
                                       implements IRepository<NewsItem> {

    public NewsReadHistoryRepository(Context context) {
        super(context);
    }

    @Override
    public List<NewsItem> selectAllItem() {

        return null;
    }

    @Override
    public void deleteAllItem() {
        // A null selection with null arguments makes the delete match every row of the table.
        delete("tb_news_history", null, null);

    }

    @Override
    public int deleteItem(NewsItem item) {

        final String selection = "nid = ?";
        // The nid is bound as text through the ? placeholder, so it is never pasted into the SQL.
        final String[] selectionArgs = {"" + item.getNid()};

        return delete("tb_news_history", selection, selectionArgs);
    }

    /**
     * Removes every history row whose cid equals the given channel, the same column
     * getContentValues fills from getChannel.
     */
    public void deleteByChannelId(int channelId) {
        final String selection = "cid = ?";
        final String[] selectionArgs = {"" + channelId};

        delete("tb_news_history", selection, selectionArgs);
    }

    @Override
    public List<NewsItem> queryResult(Cursor cursor) {
        // Reads from the cursor's current position to its end and does not close the cursor, so
        // the caller keeps ownership of it. An empty cursor gives an empty list.
        List<NewsItem> list = new ArrayList<NewsItem>();
        while (cursor.moveToNext()) {
            NewsItem item = new NewsItem();

            int columnIndex = cursor.getColumnIndex("ctime");
            // Each column is read only when hasColumn accepts the index from getColumnIndex. That
            // index is -1 for a column missing from the cursor, so a narrower projection still
            // maps the columns it has.
            if(hasColumn(columnIndex)) {
                item.setCtime(cursor.getLong(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("comment");
            if(hasColumn(columnIndex)) {
                item.setComment(cursor.getInt(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("source");
            if(hasColumn(columnIndex)) {
                item.setSource(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("title");
            if(hasColumn(columnIndex)) {
                item.setTitle(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("url");
            if(hasColumn(columnIndex)) {
                item.setUrl(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("imgs");
            if(hasColumn(columnIndex)) {
                String newsImgArrays = cursor.getString(columnIndex);
                // The TypeToken gives Gson the generic ArrayList<String> type, which a plain class
                // literal cannot carry.
                Type type = new TypeToken<ArrayList<String> >() {}.getType();
                ArrayList<String> imgA = new Gson().fromJson(newsImgArrays, type);
                item.setImgs(imgA);
            }

            columnIndex = cursor.getColumnIndex("imgcount");
            if(hasColumn(columnIndex)) {
                item.setImgcount(cursor.getInt(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("nid");
            if(hasColumn(columnIndex)) {
                item.setNid(cursor.getLong(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("cid");
            if(hasColumn(columnIndex)) {
                item.setChannel(cursor.getInt(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("isread");
            if(hasColumn(columnIndex)) {
                item.setRead(cursor.getInt(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("ntype");
            if(hasColumn(columnIndex)) {
                item.setNtype(cursor.getInt(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("provider");
            if(hasColumn(columnIndex)) {
                item.setProvider(cursor.getString(columnIndex));
            }


            list.add(item);
        }
        return list;
    }

    /**
     * Returns null for a null item. A column is left out when ctime is not above 0, when a string
     * is empty or when imgcount is negative. updateItem passes these values to an update, so an
     * omitted column keeps its stored value. For example, an item with ctime 0 and an empty title
     * rewrites nid, cid, isread and ntype but keeps the old ctime and title.
     */
    @Override
    public ContentValues getContentValues(NewsItem item) {

        if (item != null) {
            long ctime      = item.getCtime();
            String source   = item.getSource();
            String title    = item.getTitle();
            String url      = item.getUrl();
            ArrayList<String> imgA = item.getImgs();
            String imgsJson = new Gson().toJson(imgA);
            int imgcount    = item.getImgcount();
            long nid        = item.getNid();
            int channel     = item.getChannel();
            int isRead      = item.isRead();
            int nType       = item.getNtype();
            String provider = item.getProvider();
            ContentValues values = new ContentValues();
            if (ctime > 0) {
                values.put("ctime", ctime);
            }
            if (!TextUtils.isEmpty(source)) {
                values.put("source", source);
            }
            if (!TextUtils.isEmpty(title)) {
                values.put("title", title);
            }
            if (!TextUtils.isEmpty(url)) {
                values.put("url", url);
            }
            if (!TextUtils.isEmpty(imgsJson)) {
                values.put("imgs", imgsJson);
            }
            if (imgcount >= 0) {
                values.put("imgcount", imgcount);
            }
            values.put("nid", nid);
            values.put("cid", channel);
            values.put("isread", isRead);
            values.put("ntype", nType);
            if (!TextUtils.isEmpty(provider)) {
                values.put("provider", provider);
            }
            return values;
        }
        return null;
    }

    /**
     * Returns -1 for a null item or for ntype 30 or 31. Otherwise it updates the row with the same
     * nid. If that changes no row, it inserts and returns the new row id; if it changes a row, it
     * returns -2. Reading the same nid twice gives a row id the first time and -2 the second.
     */
    @Override
    public long insertItem(NewsItem item) {
        // ntype 30 和 31 的条目不记录
        if ((item == null) || item.getNtype() == 30 || item.getNtype() == 31) {
            return -1;
        }
        //insert
        ContentValues values = getContentValues(item);
        if (values == null) {
            return -2;
        }

        if (updateItem(item) <= 0) {
            return insert("tb_news_history", null, values);
        }
        return -2;
    }

    /**
     * Returns the number of rows whose nid matched and were rewritten, which insertItem uses to
     * decide whether to insert.
     */
    @Override
    public int updateItem(NewsItem item) {

        final String whereClause = "nid = ?";
        final String[] whereArgs = {"" + item.getNid()};
        final ContentValues values = getContentValues(item);

        return update("tb_news_history",
                      values, whereClause, whereArgs);
    }
}
