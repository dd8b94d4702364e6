/*
 * Keeps search history in tb_search_history and matches rows by their title text.
 * getTitleSelection builds a literal WHERE clause, with regularUrl doubling each single quote.
 * deleteItem and updateItem both use that clause instead of bound arguments. insertItem updates
 * first and inserts only when no row has that title, so a repeated search keeps a single row.
 * queryResult maps cursor rows back to SearchHistoryBean objects.
 */
package com.news.sdk.db.repository;

import com.hp.news.sdk.db.repository.BaseRepository;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.news.sdk.net.bean.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索历史数据库
 *
 */
public class NewsSearchHistoryRepository extends BaseRepository<SearchHistoryBean>
                                         implements IRepository<SearchHistoryBean> {

    public NewsSearchHistoryRepository(Context context) {
        super(context);
    }

    @Override
    public List<SearchHistoryBean> selectAllItem() {
        return null;
    }

    @Override
    public void deleteAllItem() {
        delete("tb_search_history", null, null);

    }

     /**
      * A null or empty title passes through regularUrl unchanged, so string concatenation turns
      * null into the clause title='null'.
      */
     public String getTitleSelection(String title){
     String quotedTitle = "'" + regularUrl(title) + "'";
     return "title" + "=" + quotedTitle;
     }

    @Override
    public int deleteItem(SearchHistoryBean item) {
        // A null title throws here. regularUrl doubles the quotes, so it's gives title='it''s'.
        return delete("tb_search_history",
                getTitleSelection(item.getTitle()),
                null);
    }

    /**
     * Same pattern as the other repositories: the cursor is read to its end and left open, and
     * each field is set only when hasColumn accepts the index.
     */
    @Override
    public List<SearchHistoryBean> queryResult(Cursor cursor) {
        List<SearchHistoryBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            SearchHistoryBean item = new SearchHistoryBean();

            int columnIndex = cursor.getColumnIndex("_id");
            if(hasColumn(columnIndex)) {
                item.setId(cursor.getInt(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("title");
            if(hasColumn(columnIndex)) {
                item.setTitle(cursor.getString(columnIndex));
            }

            columnIndex = cursor.getColumnIndex("insert_time");
            if(hasColumn(columnIndex)) {
                item.setInsertTime(cursor.getLong(columnIndex));
            }

            list.add(item);
        }
        return list;
    }

    /**
     * Each quote is doubled, so a'''b gives a''''''b. Null or empty input is returned unchanged.
     */
    protected String regularUrl(String url){
        // 将每个单引号替换为转义后的两个单引号
        if(TextUtils.isEmpty(url)){
            return url;
        }
        Pattern pattern = Pattern.compile("'");
        Matcher matcher = pattern.matcher(url);
        return matcher.replaceAll("''");
    }

    /**
     * _id is put only when it is above 0, so a bean with id 0 never overwrites a row's key during
     * an update. insert_time is always put, so updating an existing title refreshes its time.
     */
    @Override
    public ContentValues getContentValues(SearchHistoryBean item) {
        if (item != null) {
            int id          = item.getId();
            String title    = item.getTitle();
            long  insertTime     = item.getInsertTime();



            ContentValues values = new ContentValues();
            if (id > 0) {
                values.put("_id", id);
            }
            if (!TextUtils.isEmpty(title)) {
                values.put("title", title);
            }
            values.put("insert_time", insertTime);
            return values;
        }
        return null;
    }

    /**
     * Searching "news" twice returns the new row id the first time. The second time it updates
     * that row's insert_time and returns -2 instead of adding another row.
     */
    @Override
    public long insertItem(SearchHistoryBean item) {
        //insert
        ContentValues values = getContentValues(item);
        if (values == null) {
            return -2;
        }

        if (updateItem(item) <= 0) {
            return insert("tb_search_history", null, values);
        }
        return -2;
    }

    /**
     * The row count returned here is 0 when no stored title matches, which tells insertItem to
     * insert.
     */
    @Override
    public int updateItem(SearchHistoryBean item) {


        final ContentValues values = getContentValues(item);

        return update("tb_search_history",
                values, getTitleSelection(item.getTitle()), null);
    }
}
