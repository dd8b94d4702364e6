package com.hp.news.sdk.db;

import android.net.Uri;

public class DBConstants {

    /**
     * Must match the authority the provider is registered under, or the URIs below will not
     * resolve to it.
     */
    public static final String AUTHORITY = "com.hp.news.sdk.provider"; //参照AndroidManifest.xml
    public static final String DATABASE_NAME = "ucnews.db"; //数据库文件名
    public static final int ZERO = 0;
    /**
     * Raising this number makes SQLiteOpenHelper call DBHelper.onUpgrade on databases created with
     * a lower version.
     */
    public static final int DATABASE_VERSION = 2; //数据库版本

    public static final String TABLE_CHANNEL_LIST = "tb_channel_list"; //频道列表
    public static final String TABLE_NEWS_SEARCH_HISTORY = "tb_search_history"; //新闻搜索历史
    public static final String TABLE_NEWS_CACHE_LIST = "tb_news_list"; //新闻缓存记录
    public static final String TABLE_NEWS_READ_HISTORY = "tb_news_history"; //新闻阅读
    public final static int NEGATIVE_ONE = -1;
    /**
     * The name _id is the one Android cursor adapters look for as the row id.
     */
    public static final String COLUMN_ID = "_id"; //各表公共的主键
    public static final String COLUMN_DATA_ID = "data_id"; //本地数据库ID

    public static final String COLUMN_NAME = "name"; //频道名
    public static final String COLUMN_ORDER = "orderId"; //本地排序ID
    public static final String COLUMN_SELECTED = "selected"; //是否频道已被用户选中
    public static final String COLUMN_ISTOP = "istop"; //频道是否设置推荐
    public static final String COLUMN_ISNEW = "isnew"; //频道新消息标记

    public static final String COLUMN_INSERT_TIME = "insert_time"; //新闻搜索历史列表中用到
    public static final String COLUMN_CTIME = "ctime"; //新闻发布时间
    public static final String COLUMN_CID = "cid"; // channel id
    public static final String COLUMN_NTYPE = "ntype";

    public static final String COLUMN_NID = "nid"; // news id
    public static final String COLUMN_TITLE = "title"; //新闻标题
    public static final String COLUMN_URL = "url"; //新闻URL
    public static final String COLUMN_COMMENT = "comment"; //新闻评论数
    public static final String COLUMN_IMGS = "imgs"; //新闻图片缓存列表url
    public static final String COLUMN_IMGCOUNT = "imgcount"; //新闻图片数量
    public static final String COLUMN_SOURCE = "source"; //新闻来源
    public static final String COLUMN_provider = "provider"; //新闻提供方
    public static final String COLUMN_ISREAD = "isread"; //新闻是否阅读过


    private static final String STR_CONTENT = "content://";  //ContentProvider基础字符串
    //各表对应的contentUri
    public static final Uri URI_CHANNEL = Uri.parse(STR_CONTENT + AUTHORITY
            + "/" + TABLE_CHANNEL_LIST);
    public static final Uri URI_NEWS_SEARCH_HISTORY = Uri.parse(STR_CONTENT + AUTHORITY
            + "/" + TABLE_NEWS_SEARCH_HISTORY);
    public static final Uri URI_NEWS_CACHE_LIST = Uri.parse(STR_CONTENT + AUTHORITY
            + "/" + TABLE_NEWS_CACHE_LIST);
    public static final Uri URI_NEWS_READ_HISTORY = Uri.parse(STR_CONTENT + AUTHORITY
            + "/" + TABLE_NEWS_READ_HISTORY);

    /**
     * Both start with a space so they can be appended straight to a column name, as in orderId
     * ASC.
     */
    public static final String ASC = " ASC"; //ascend 升序
    public static final String DESC = " DESC"; //descend降序
    /**
     * 各表对应的Code，在Provider中使用
     */
    public static final int CODE_CHANNEL = 1000;
    public static final int CODE_NEWS_SEARCH_HISTORY = 1001;
    public static final int CODE_NEWS_CACHE_LIST = 1002;
    public static final int CODE_NEWS_READ_HISTORY = 1003;

}
