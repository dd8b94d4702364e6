/*
 * Central constants for the browser's SQLite storage: the database file name and schema version,
 * the table names, a content URI per table under one provider authority, column names shared
 * across tables, and an integer code per table. DbHelper builds its CREATE and ALTER statements
 * from these names, and BaseDao builds its WHERE clauses from them. Changing a string here
 * therefore changes the schema the code expects to find on disk.
 */
package com.xp.browser.db;

import android.net.Uri;

/**
 * 存放数据库名等常用值
 */
public class DbContract {
    /**
     * Prefix joined with AUTHORITY and a table name; it is used only to build the URIs below.
     */
    private static final String CONTENT_SCHEME = "content://";
    /**
     * Every content URI in this class is built on this authority, so all thirteen tables sit under
     * the same provider.
     */
    public static final String AUTHORITY = "com.xp.browser.provider";

    /**
     * File name handed to SQLiteOpenHelper. Renaming it makes the helper create a new, empty
     * database instead of opening the existing file.
     */
    public static final String DB_NAME = "lybrowser.db"; //数据库名

    // ***********************数据库表明************************************
    public static final String TABLE_SPLASH_AD = "tb_splash_ad"; //闪屏广告
    /**
     * These strings are the on-disk table names. They appear in the CREATE TABLE and ALTER TABLE
     * statements and as the last path segment of the URIs below.
     */
    public static final String TABLE_BOOKMARK = "tb_bookmark"; //书签
    public static final String TABLE_HISTORY = "tb_history"; // 历史
    public static final String TABLE_ONLINE_APP = "tb_online_app"; // 快速访问
    public static final String TABLE_RECOMMEND_URLSET = "tb_recommend_urlset"; // 推荐URL
    public static final String TABLE_SEARCH_HISTORY = "tb_search_history";//搜索历史
    public static final String TABLE_SEARCH_ENGINE = "tb_search_engine";//搜索引擎
    public static final String TABLE_BANNER = "tb_banner";//广告横幅
    public static final String TABLE_HOTSITE = "tb_hotsite";
    public static final String TABLE_WEBSITE = "tb_website";
    public static final String TABLE_SEARCH_HOTWORD = "tb_search_hotword";//搜索热词
    public static final String TABLE_OFFLINE = "tb_offline";//离线
    public static final String TABLE_SCENERY = "tb_scenery"; //风景

    public static final Uri CONTENT_URI_BOOKMARK = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + "/" + TABLE_BOOKMARK); //书签
    public static final Uri CONTENT_URI_HISTORY = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + "/" + TABLE_HISTORY); //历史
    public static final Uri CONTENT_URI_ONLINE_APP = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + "/" + TABLE_ONLINE_APP);
    public static final Uri CONTENT_URI_RECOMMEND_URLSET = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + "/" + TABLE_RECOMMEND_URLSET);
    public static final Uri CONTENT_URI_SEARCH_HISTORY = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + "/" + TABLE_SEARCH_HISTORY);
    public static final Uri CONTENT_URI_SEARCH_ENGINE = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + "/" + TABLE_SEARCH_ENGINE);
    public static final Uri CONTENT_URI_BANNER = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + "/" + TABLE_BANNER);
    public static final Uri CONTENT_URI_HOTSITE = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + "/" + TABLE_HOTSITE);
    public static final Uri CONTENT_URI_WEBSITE = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + "/" + TABLE_WEBSITE);
    public static final Uri CONTENT_URI_SEARCH_HOTWORD = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + "/" + TABLE_SEARCH_HOTWORD);
    public static final Uri CONTENT_URI_OFFLINE = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + "/" + TABLE_OFFLINE);
    public static final Uri CONTENT_URI_SPLASH_AD = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + "/" + TABLE_SPLASH_AD);
    public static final Uri CONTENT_URI_SCENERY = Uri.parse(CONTENT_SCHEME + AUTHORITY
            + "/" + TABLE_SCENERY);

    // ***********************列定义************************************
    // 公共列
    public static final String COLUMN_ID = "_id"; // ID
    /**
     * Many tables reuse the same column names. For example, url appears in every CREATE statement
     * in DbHelper except the search history table's.
     */
    public static final String COLUMN_DATA_ID = "data_id"; // 客户端数据id
    public static final String COLUMN_NAME = "name"; // 名称
    public static final String COLUMN_TITLE = "title"; // Title
    public static final String COLUMN_URL = "url"; // URL
    public static final String COLUMN_SHOW_URL = "show_url"; // 显示URL
    public static final String COLUMN_FINAL_URL = "final_url";
    public static final String COLUMN_ICON_URL = "icon_url"; // Icon URL

    public static final String COLUMN_DSPNAME = "dspname";
    //开屏广告
    public static final String COLUMN_IMAGE_URL = "image_url"; //图片地址
    public static final String COLUMN_IMAGE_MD5 = "image_md5"; //图片MD5
    public static final String COLUMN_STATISTICS_URL = "statistics_url"; //统计地址
    public static final String COLUMN_OPEN_TYPE = "open_type"; //打开类型
    public static final String COLUMN_DISPLAY_COUNT = "display_count"; // 开屏广告显示次数
    public static final String COLUMN_DISPLAY_TIME = "display_time"; // 开屏广告显示的时间
    public static final String COLUMN_SHOW_AFTER_CLICK = "show_after_click"; //开屏广告后再显示
    public static final String COLUMN_AD_REPORT_SHOW = "ad_report_show";//广告展示上报(JsonArray)
    public static final String COLUMN_AD_REPORT_CLICK = "ad_report_click";//广告点击上报(JsonArray)
    public static final String COLUMN_AD_REPORT_DOWNLOAD = "ad_report_download";//广告下载上报(JsonArray)
    public static final String COLUMN_AD_REPORT_INSTALL = "ad_report_install";//广告安装上报(JsonArray)
    //书签
    public static final String COLUMN_IS_FOLDER = "is_folder"; // 是否是文件夹
    public static final String COLUMN_PARENT = "parent"; // 所属栏目
    public static final String COLUMN_LAST_MODIFY_TIME = "last_modify_time"; // 最后编辑时间
    public static final String COLUMN_DISPLAY_PRIORITY = "display_priority"; // 显示优先级
    public static final String COLUMN_DELETED = "deleted"; //是否已从服务器删除
    public static final String COLUMN_VERSION = "version"; //版本号
    public static final String COLUMN_SNAPSHOT_ID = "snapshot_id"; //本地化快照ID
    public static final String COLUMN_ACCOUNT_NAME = "account_name"; //账户名称
    /**
     * The stored column names read snyc_server and snyc_state. Existing databases hold exactly
     * these strings, so they must stay as written even though the constant names spell it
     * differently.
     */
    public static final String COLUMN_SYNC_SERVER = "snyc_server"; //同步到服务器
    public static final String COLUMN_SYNC_STATE = "snyc_state"; //同步状态
    public static final String COLUMN_ICON = "icon";
    public static final String COLUMN_THEME = "theme";
    public static final String COLUMN_TYPE = "type";
    // 快速访问
    public static final String COLUMN_DELETEABLE = "deleteable"; // 是否可删除
    //热点区域
    public static final String COLUMN_TEXT_COLOR = "text_color";
    public static final String COLUMN_SORT = "sort";
    public static final String COLUMN_INITIAL = "initial";

    //搜索历史
    public static final String COLUMN_INSERT_TIME = "insert_time";
    /**
     * This column is stored under the name operation, not state, so queries must use the constant
     * rather than its field name.
     */
    public static final String COLUMN_STATE = "operation";
    public static final String COLUMN_LOCAL_PATH = "local_path";
    /**
     * This column name is mixed-case. SQLite matches column names case-insensitively, so a
     * lower-case spelling would resolve to the same column.
     */
    public static final String COLUMN_EXTRA_INFO = "extraInfo";
    public static final String COLUMN_LOCAL_FILE_SIZE = "local_file_size";
    public static final String COLUMN_INFO = "info";

    /**
     * One distinct integer per table, thirteen in all, matching the thirteen tables and URIs
     * above; any new code needs to stay unique.
     */
    public static final int CODE_BOOKMARK = 1000;
    public static final int CODE_HISTORY = 1001;
    public static final int CODE_ONLINE_APP = 1002;
    public static final int CODE_RECOMMEND_URLSET = 1004;
    public static final int CODE_SEARCH_HISTORY = 1005;
    public static final int CODE_SEARCH_ENGINE = 1006;
    public static final int CODE_BANNER = 1007;
    public static final int CODE_HOTSITE = 1008;
    public static final int CODE_WEBSITE = 1009;
    public static final int CODE_SEARCH_HOTWORD = 1010;
    public static final int CODE_OFFLINE = 1011;
    public static final int CODE_SPLASH_AD = 1012;
    public static final int CODE_SCENERY = 1013;

    /**
     * 数据库状态
     */
    public static final int STATE_NORMAL = 0; //正常
    /**
     * Same value that Cursor.getColumnIndex returns for a missing column and that
     * BaseDao.getIdFromCursor returns when it finds no row. BaseDao.isValidId compares against it.
     */
    public static final int INVALID_ID = -1; //ID无效

    /**
     * Passed to SQLiteOpenHelper. Raising it makes DbHelper.onUpgrade run with the stored old
     * version, so each increase needs a matching oldVersion < n step there.
     */
    public static final int DB_VERSION = 9;

    /**
     * The leading space lets these be appended directly: COLUMN_SORT + SORT_ASC gives sort ASC.
     */
    public static final String SORT_DESC = " DESC";
    public static final String SORT_ASC = " ASC";

}
