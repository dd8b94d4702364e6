/*
 * Creates and opens the local SQLite database that stores channels, search history, cached news
 * and read news. On first open SQLiteOpenHelper calls onCreate, which runs one CREATE TABLE IF NOT
 * EXISTS statement per table. On a version change, onUpgrade reruns the same creation. Both
 * callbacks keep the database object they receive, and getWritableDatabase hands that object back
 * on later calls instead of going through the superclass again.
 */
package com.hp.news.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    private final static String TAG = "DBHelper";
    /**
     * Null until onCreate or onUpgrade runs; after that it is what getWritableDatabase returns.
     */
    private SQLiteDatabase mDefaultWritableDatabase = null;

    public DBHelper(Context context) {
        super(context, DBConstants.DATABASE_NAME, null, DBConstants.DATABASE_VERSION);
    }

    /**
     * Returns the database captured during onCreate or onUpgrade when there is one. Otherwise the
     * superclass opens the file, which may itself trigger those callbacks and fill the field.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (mDefaultWritableDatabase != null) {
            return mDefaultWritableDatabase;
        }
        return super.getWritableDatabase();
    }

    /**
     * 创建频道列表Table（tb_channel_list）
     *
     * @param db 本地数据库对象
     */
    private void createTableChannelList(SQLiteDatabase db) {
        // The statement is assembled piece by piece; each column entry ends in a comma except the
        // last, which closes the parenthesis and the statement.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(DBConstants.TABLE_CHANNEL_LIST);
        sb.append(" (");
        //主键
        sb.append(DBConstants.COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        //本地数据库ID

        sb.append(DBConstants.COLUMN_DATA_ID).append(" INTEGER,");
        //频道名
        sb.append(DBConstants.COLUMN_NAME).append(" TEXT,");
        //本地排序ID
        sb.append(DBConstants.COLUMN_ORDER).append(" INTEGER,");
        //是否频道已被用户选中
        sb.append(DBConstants.COLUMN_SELECTED).append(" INTEGER,");
        //频道是否设置推荐
        sb.append(DBConstants.COLUMN_ISTOP).append(" INTEGER,");
        //频道新消息标记
        sb.append(DBConstants.COLUMN_ISNEW).append(" INTEGER);");

        // IF NOT EXISTS makes this a no-op when the table is already present, which is what lets
        // onUpgrade call onCreate again.
        db.execSQL(sb.toString());

        Log.d(TAG, "createTable channel_list succeed");
    }

    /**
     * 创建搜索历史列表Table（tb_search_history）
     *
     * @param db 本地数据库对象
     */
    private void createTableSearchHistory(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(DBConstants.TABLE_NEWS_SEARCH_HISTORY);
        sb.append(" (");

        //主键
        sb.append(DBConstants.COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        //搜索标题
        sb.append(DBConstants.COLUMN_TITLE).append(" TEXT,");
        //添加时间
        sb.append(DBConstants.COLUMN_INSERT_TIME).append(" INTEGER);");

        db.execSQL(sb.toString());

        Log.d(TAG, "createTable searchHistory succeed");
    }

    /**
     * 创建新闻缓存列表Table（tb_news_list）
     *
     * @param db 本地数据库对象
     */
    private void createTableNewsList(SQLiteDatabase db) {
        // The news cache table and the read-history table below have the same column set, matching
        // the fields of NewsItem.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(DBConstants.TABLE_NEWS_CACHE_LIST);
        sb.append(" (");
        //主键
        sb.append(DBConstants.COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        //ctime

        sb.append(DBConstants.COLUMN_CTIME).append(" INTEGER,");
        //评论数
        sb.append(DBConstants.COLUMN_COMMENT).append(" INTEGER,");
        //新闻来源
        sb.append(DBConstants.COLUMN_SOURCE).append(" VARCHAR,");
        //新闻标题
        sb.append(DBConstants.COLUMN_TITLE).append(" VARCHAR,");
        //新闻URL
        sb.append(DBConstants.COLUMN_URL).append(" VARCHAR,");
        //新闻图片缓存列表url
        sb.append(DBConstants.COLUMN_IMGS).append(" VARCHAR,");
        //新闻图片数量
        sb.append(DBConstants.COLUMN_IMGCOUNT).append(" INTEGER,");

        // nid holds a long news id; SQLite INTEGER stores values up to 64 bits, so it fits.
        sb.append(DBConstants.COLUMN_NID).append(" INTEGER,");

        sb.append(DBConstants.COLUMN_CID).append(" INTEGER,");
        //新闻是否阅读
        sb.append(DBConstants.COLUMN_ISREAD).append(" INTEGER,");

        sb.append(DBConstants.COLUMN_NTYPE).append(" INTEGER,");

        sb.append(DBConstants.COLUMN_provider).append(" VARCHAR);");

        db.execSQL(sb.toString());

        Log.d(TAG, "createTable newsList succeed");
    }

    /**
     * 创建新闻阅读历史Table（tb_news_history）
     *
     * @param db 本地数据库对象
     */
    private void createTableNewsHistory(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(DBConstants.TABLE_NEWS_READ_HISTORY);
        sb.append(" (");
        //主键
        sb.append(DBConstants.COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        //ctime

        sb.append(DBConstants.COLUMN_CTIME).append(" INTEGER,");
        //评论数
        sb.append(DBConstants.COLUMN_COMMENT).append(" INTEGER,");
        //新闻来源
        sb.append(DBConstants.COLUMN_SOURCE).append(" VARCHAR,");
        //新闻标题
        sb.append(DBConstants.COLUMN_TITLE).append(" VARCHAR,");
        //新闻URL
        sb.append(DBConstants.COLUMN_URL).append(" VARCHAR,");
        //新闻图片缓存列表url
        sb.append(DBConstants.COLUMN_IMGS).append(" VARCHAR,");
        //新闻图片数量
        sb.append(DBConstants.COLUMN_IMGCOUNT).append(" INTEGER,");

        sb.append(DBConstants.COLUMN_NID).append(" INTEGER,");

        sb.append(DBConstants.COLUMN_CID).append(" INTEGER,");
        //新闻是否阅读
        sb.append(DBConstants.COLUMN_ISREAD).append(" INTEGER,");

        sb.append(DBConstants.COLUMN_NTYPE).append(" INTEGER,");

        sb.append(DBConstants.COLUMN_provider).append(" VARCHAR);");

        db.execSQL(sb.toString());

        Log.d(TAG, "createTable newsList succeed");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Captured before the tables are created, so getWritableDatabase can return it from here
        // on.
        mDefaultWritableDatabase = db;
        // The order of creation does not matter, since no table references another.
        createTableChannelList(db);
        createTableSearchHistory(db);
        createTableNewsList(db);
        createTableNewsHistory(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        mDefaultWritableDatabase = db;
        // An upgrade only adds missing tables; tables that already exist keep their columns and
        // data, since nothing is dropped or altered.
        if (newVersion > oldVersion) {
            onCreate(db);
        }
    }
}
