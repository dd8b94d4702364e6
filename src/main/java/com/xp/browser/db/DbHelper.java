/*
 * Creates and migrates the browser's SQLite database through SQLiteOpenHelper. On a fresh install,
 * onCreate runs thirteen CREATE TABLE IF NOT EXISTS scripts, each already holding every column
 * added so far. On an existing database, onUpgrade first reruns onCreate, which adds any table
 * that does not exist yet and leaves present ones alone, then applies ALTER TABLE steps keyed to
 * the stored version. Both callbacks store the database they receive, so getWritableDatabase can
 * hand it back while the framework is still inside them.
 */
package com.xp.browser.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xp.browser.utils.Logger;

/**
 * description: 数据库的Helper类，负责创建新表，和对旧表的升版本
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String TAG = "DBHelper";

    /**
     * Null until onCreate or onUpgrade runs. After that it holds the database those callbacks
     * received and is never cleared, so every later getWritableDatabase call on this helper
     * returns that object.
     */
    private SQLiteDatabase database = null;

    /**
     * Opens nothing yet: SQLiteOpenHelper defers opening the file, and with it onCreate or
     * onUpgrade, until the first getWritableDatabase or getReadableDatabase call. The null
     * argument selects the default cursor factory.
     */
    public DbHelper(Context context) {
        super(context, DbContract.DB_NAME, null, DbContract.DB_VERSION);
    }

    /**
     * SQLiteOpenHelper rejects a nested getWritableDatabase made while onCreate or onUpgrade is
     * running, treating it as a recursive call. Returning the cached database lets code reached
     * from those callbacks get the open handle. Before either callback has run, the framework's
     * own method decides what to open.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (database == null)
            return super.getWritableDatabase();
        else
            return database;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite
     * .SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        // Stored before any table is created, so calls made during creation can reach this
        // database through getWritableDatabase. The thirteen scripts do not depend on each other
        // and each uses IF NOT EXISTS, so rerunning this method on an existing database creates
        // only the missing tables.
        this.database = database;
        createSplashAdTable(database);
        createBookmarkTable(database);
        createHistoryTable(database);
        createOnlineAppTable(database);
        createRecommendUrlSetTable(database);
        createSearchHistoryTable(database);
        createSearchEngineTable(database);
        createBannerTable(database);
        createHotSiteTable(database);
        createSearchHotWordTable(database);
        createOfflineTable(database);
        createWebsiteTable(database);
        createSceneryTable(database);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite
     * .SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Cached for the same reason as in onCreate, and before onCreate itself is called below.
        this.database = database;

        // Creating missing tables first means an older database receives any table it lacks in its
        // current full form. Tables already present are skipped and keep their old columns, which
        // the steps below extend.
        if (newVersion > oldVersion) {
            onCreate(database);
        }
        // The checks are separate ifs, not else-ifs, so a database falls through every step newer
        // than its version, in ascending order. For example, oldVersion 6 runs the < 7, < 8 and <
        // 9 blocks: open_type is added to the hot site table, the four report columns and dspname
        // to the splash ad table, then two report columns to the scenery table. oldVersion 8 runs
        // only the last block.
        if (oldVersion < 2) {
            addFinalUrlColumns(database);
        }

        if (oldVersion < 4) {
            addSceneryOpenTypeColumns(database);
        }

        if (oldVersion < 5) {
            addAdIdColumn(database);
        }

        if (oldVersion < 6) {
            addSplashAdDisplayColumns(database);
        }

        if (oldVersion < 7) {
            addHotSiteOpenTypeColumn(database);
        }

        if (oldVersion < 8) {
            addAdReportColumns(database);
            addDspNameColumn(database);
        }

        // A schema change for a new version goes in two places. For fresh installs, add the column
        // to the matching create method. For existing installs, add a new oldVersion < n block
        // after this one and raise DbContract.DB_VERSION.
        if (oldVersion < 9) {
            addSceneryAdReportColumns(database);
        }
    }

    /**
     * 创建闪屏广告表
     *
     * @param db
     * @return void
     */
    private void createSplashAdTable(SQLiteDatabase db) {
        // Every column that an upgrade step adds to this table is already listed here: open_type,
        // data_id, the display count, time and show-after-click columns, the four report columns
        // and dspname. A fresh database therefore needs none of those steps.
        String sql = "CREATE TABLE IF NOT EXISTS " + DbContract.TABLE_SPLASH_AD + " ("
                + DbContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DbContract.COLUMN_NAME + " TEXT,"
                + DbContract.COLUMN_IMAGE_URL + " TEXT,"
                + DbContract.COLUMN_URL + " TEXT,"
                + DbContract.COLUMN_IMAGE_MD5 + " TEXT,"
                + DbContract.COLUMN_STATISTICS_URL + " TEXT,"
                + DbContract.COLUMN_OPEN_TYPE + " INTEGER,"
                + DbContract.COLUMN_DATA_ID + " INTEGER,"
                + DbContract.COLUMN_DISPLAY_COUNT + " INTEGER,"
                + DbContract.COLUMN_DISPLAY_TIME + " INTEGER,"
                + DbContract.COLUMN_SHOW_AFTER_CLICK + " INTEGER,"
                + DbContract.COLUMN_AD_REPORT_SHOW + " TEXT,"
                + DbContract.COLUMN_AD_REPORT_CLICK + " TEXT,"
                + DbContract.COLUMN_AD_REPORT_DOWNLOAD + " TEXT,"
                + DbContract.COLUMN_AD_REPORT_INSTALL + " TEXT,"
                + DbContract.COLUMN_DSPNAME + " TEXT"
                + ");";
        db.execSQL(sql);
        // Logged only when execSQL returned without throwing; a failed statement instead throws
        // SQLException out of onCreate.
        Logger.verbose(TAG, "createTable splashad succeed");
    }

    /**
     * 创建书签表
     *
     * @param db
     * @return void
     */
    private void createBookmarkTable(SQLiteDatabase db) {
        // Bookmark rows carry a folder flag and parent, modify time, display priority, deleted
        // flag, version text, snapshot id, account name, the two sync columns and an icon BLOB.
        // Because _id is AUTOINCREMENT, SQLite does not hand out a deleted row's id again.
        String sql = "CREATE TABLE IF NOT EXISTS " + DbContract.TABLE_BOOKMARK + " ("
                + DbContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DbContract.COLUMN_TITLE + " TEXT,"
                + DbContract.COLUMN_URL + " TEXT,"
                + DbContract.COLUMN_IS_FOLDER + " INTEGER,"
                + DbContract.COLUMN_PARENT + " INTEGER,"
                + DbContract.COLUMN_LAST_MODIFY_TIME + " INTEGER,"
                + DbContract.COLUMN_DISPLAY_PRIORITY + " INTEGER,"
                + DbContract.COLUMN_DELETED + " INTEGER,"
                + DbContract.COLUMN_VERSION + " TEXT,"
                + DbContract.COLUMN_SNAPSHOT_ID + " INTEGER,"
                + DbContract.COLUMN_ACCOUNT_NAME + " TEXT,"
                + DbContract.COLUMN_SYNC_SERVER + " TEXT,"
                + DbContract.COLUMN_SYNC_STATE + " TEXT,"
                + DbContract.COLUMN_ICON + " BLOB"
                + ");";
        db.execSQL(sql);
        Logger.verbose(TAG, "createTable bookmark succeed");
    }

    /**
     * 创建历史表
     *
     * @param db
     * @return void
     */
    private void createHistoryTable(SQLiteDatabase db) {
        // History keeps only title, URL, last modify time and icon.
        // BaseDao.lastModifyTimeSelection builds an equality clause on the time column.
        String sql = "CREATE TABLE IF NOT EXISTS " + DbContract.TABLE_HISTORY + " ("
                + DbContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DbContract.COLUMN_TITLE + " TEXT,"
                + DbContract.COLUMN_URL + " TEXT,"
                + DbContract.COLUMN_LAST_MODIFY_TIME + " INTEGER,"
                + DbContract.COLUMN_ICON + " BLOB"
                + ");";
        db.execSQL(sql);
        Logger.verbose(TAG, "createTable history succeed");
    }

    /**
     * 创建快速访问表
     *
     * @param db
     * @return void
     */
    private void createOnlineAppTable(SQLiteDatabase db) {
        // Keeps data_id alongside the local _id, and stores both url and final_url plus a display
        // priority and a deleteable flag.
        String sql = "CREATE TABLE IF NOT EXISTS " + DbContract.TABLE_ONLINE_APP + " ("
                + DbContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DbContract.COLUMN_DATA_ID + " INTEGER,"
                + DbContract.COLUMN_TITLE + " TEXT,"
                + DbContract.COLUMN_URL + " TEXT,"
                + DbContract.COLUMN_FINAL_URL + " TEXT,"
                + DbContract.COLUMN_ICON_URL + " TEXT,"
                + DbContract.COLUMN_ICON + " BLOB,"
                + DbContract.COLUMN_DISPLAY_PRIORITY + " INTEGER,"
                + DbContract.COLUMN_DELETEABLE + " INTEGER"
                + ");";
        db.execSQL(sql);
        Logger.verbose(TAG, "createTable onlineApps succeed");
    }

    /**
     * 创建富网址表
     *
     * @param db
     * @return void
     */
    private void createRecommendUrlSetTable(SQLiteDatabase db) {
        // final_url is included here, so a fresh database already has the column that
        // addFinalUrlColumns adds during upgrades.
        String sql = "CREATE TABLE IF NOT EXISTS " + DbContract.TABLE_RECOMMEND_URLSET + " ("
                + DbContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DbContract.COLUMN_TITLE + " TEXT,"
                + DbContract.COLUMN_URL + " TEXT,"
                + DbContract.COLUMN_SHOW_URL + " TEXT,"
                + DbContract.COLUMN_FINAL_URL + " TEXT,"
                + DbContract.COLUMN_ICON_URL + " TEXT"
                + ");";
        db.execSQL(sql);
        Logger.verbose(TAG, "createTable recommendUrlSet succeed");
    }

    /**
     * The scenery table has only the show and click report columns, matching
     * addSceneryAdReportColumns. open_type and data_id are already present for fresh installs, so
     * the version 4 and 5 steps are needed only on upgrade.
     */
    private void createSceneryTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS " + DbContract.TABLE_SCENERY + " ("
                + DbContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DbContract.COLUMN_SORT + " INTEGER,"
                + DbContract.COLUMN_TITLE + " TEXT,"
                + DbContract.COLUMN_URL + " TEXT,"
                + DbContract.COLUMN_ICON_URL + " TEXT,"
                + DbContract.COLUMN_THEME + " INTEGER,"
                + DbContract.COLUMN_TEXT_COLOR + " TEXT,"
                + DbContract.COLUMN_ICON + " BLOB,"
                + DbContract.COLUMN_AD_REPORT_SHOW + " TEXT,"
                + DbContract.COLUMN_AD_REPORT_CLICK + " TEXT,"
                + DbContract.COLUMN_DATA_ID + " INTEGER,"
                + DbContract.COLUMN_OPEN_TYPE + " INTEGER"
                + ");";
        db.execSQL(sql);
        Logger.verbose(TAG, "createTable tb_scenery succeed");
    }

    /**
     * 创建搜索引擎表
     *
     * @param db
     * @return void
     */
    private void createSearchEngineTable(SQLiteDatabase db) {
        // Each engine row carries a title, URL, icon URL, an integer type and a sort value.
        String sql = "CREATE TABLE IF NOT EXISTS " + DbContract.TABLE_SEARCH_ENGINE + " ("
                + DbContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DbContract.COLUMN_TITLE + " TEXT,"
                + DbContract.COLUMN_URL + " TEXT,"
                + DbContract.COLUMN_ICON_URL + " TEXT,"
                + DbContract.COLUMN_TYPE + " INTEGER,"
                + DbContract.COLUMN_SORT + " INTEGER"
                + ");";
        db.execSQL(sql);
        Logger.verbose(TAG, "createTable searchEngine succeed");
    }

    /**
     * 创建搜索历史表
     *
     * @param db
     * @return void
     */
    private void createSearchHistoryTable(SQLiteDatabase db) {
        // Stores the search text in the title column, together with an insert time.
        String sql = "CREATE TABLE IF NOT EXISTS " + DbContract.TABLE_SEARCH_HISTORY + " ("
                + DbContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DbContract.COLUMN_TITLE + " TEXT,"
                + DbContract.COLUMN_INSERT_TIME + " INTEGER"
                + ");";
        db.execSQL(sql);
        Logger.verbose(TAG, "createTable searchHistory succeed");
    }

    /**
     * 创建banner表
     *
     * @param db
     * @return void
     */
    private void createBannerTable(SQLiteDatabase db) {
        // Banner rows hold data_id, a statistics URL, a target URL, an image URL and an icon BLOB.
        String sql = "CREATE TABLE IF NOT EXISTS " + DbContract.TABLE_BANNER + " ("
                + DbContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DbContract.COLUMN_DATA_ID + " INTEGER,"
                + DbContract.COLUMN_STATISTICS_URL + " TEXT,"
                + DbContract.COLUMN_URL + " TEXT,"
                + DbContract.COLUMN_IMAGE_URL + " TEXT,"
                + DbContract.COLUMN_ICON + " BLOB"
                + ");";
        db.execSQL(sql);
        Logger.verbose(TAG, "createTable advBanne succeed");
    }

    /**
     * 创建热点区域
     *
     * @param db
     * @return void
     */
    private void createHotSiteTable(SQLiteDatabase db) {
        // Hot site rows include open_type from creation; databases older than version 7 gain it
        // through addHotSiteOpenTypeColumn.
        String sql = "CREATE TABLE IF NOT EXISTS " + DbContract.TABLE_HOTSITE + " ("
                + DbContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DbContract.COLUMN_DATA_ID + " INTEGER,"
                + DbContract.COLUMN_SORT + " INTEGER,"
                + DbContract.COLUMN_OPEN_TYPE + " INTEGER,"
                + DbContract.COLUMN_NAME + " TEXT,"
                + DbContract.COLUMN_URL + " TEXT,"
                + DbContract.COLUMN_ICON_URL + " TEXT,"
                + DbContract.COLUMN_TEXT_COLOR + " TEXT,"
                + DbContract.COLUMN_ICON + " BLOB"
                + ");";
        db.execSQL(sql);
        Logger.verbose(TAG, "createTable HotSiteBean succeed");
    }

    /**
     * 创建热点区域
     *
     * @param db
     * @return void
     */
    private void createWebsiteTable(SQLiteDatabase db) {
        // Same layout as the hot site table minus open_type. No upgrade step alters this table.
        String sql = "CREATE TABLE IF NOT EXISTS " + DbContract.TABLE_WEBSITE + " ("
                + DbContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DbContract.COLUMN_DATA_ID + " INTEGER,"
                + DbContract.COLUMN_SORT + " INTEGER,"
                + DbContract.COLUMN_NAME + " TEXT,"
                + DbContract.COLUMN_URL + " TEXT,"
                + DbContract.COLUMN_ICON_URL + " TEXT,"
                + DbContract.COLUMN_TEXT_COLOR + " TEXT,"
                + DbContract.COLUMN_ICON + " BLOB"
                + ");";
        db.execSQL(sql);
        Logger.verbose(TAG, "createTable HotSiteBean succeed");
    }

    /**
     * 创建搜索热词表
     *
     * @param db
     * @return void
     */
    private void createSearchHotWordTable(SQLiteDatabase db) {
        // Hot words store only a title and a URL.
        String sql = "CREATE TABLE IF NOT EXISTS " + DbContract.TABLE_SEARCH_HOTWORD + " ("
                + DbContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DbContract.COLUMN_TITLE + " TEXT,"
                + DbContract.COLUMN_URL + " TEXT"
                + ");";
        db.execSQL(sql);
        Logger.verbose(TAG, "createTable searchHotWords succeed");
    }

    /**
     * 创建离线网页数据库
     *
     * @param db
     * @return void
     */
    private void createOfflineTable(SQLiteDatabase db) {
        // The state value is stored under the column named operation. local_file_size is declared
        // TEXT, so numeric sizes written to it are stored as text under SQLite's column affinity
        // rules.
        String sql = "CREATE TABLE IF NOT EXISTS " + DbContract.TABLE_OFFLINE + " ("
                + DbContract.COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DbContract.COLUMN_NAME + " TEXT,"
                + DbContract.COLUMN_URL + " TEXT,"
                + DbContract.COLUMN_LOCAL_PATH + " TEXT,"
                + DbContract.COLUMN_LAST_MODIFY_TIME + " INTEGER,"
                + DbContract.COLUMN_ICON + " BLOB,"
                + DbContract.COLUMN_STATE + " INTEGER,"
                + DbContract.COLUMN_EXTRA_INFO + " TEXT,"
                + DbContract.COLUMN_LOCAL_FILE_SIZE + " TEXT,"
                + DbContract.COLUMN_INFO + " TEXT"
                + ");";
        db.execSQL(sql);
        Logger.verbose(TAG, "createTable createTableOfflineWebList succeed");
    }

    /**
     * Step for databases below version 2: adds final_url to the online app and recommend URL set
     * tables. ALTER TABLE ADD COLUMN leaves existing rows with NULL in the new column. If the
     * column is already there, execSQL throws SQLException and it propagates out of onUpgrade.
     */
    private void addFinalUrlColumns(SQLiteDatabase db) {
        String sqlUpgrade = null;

        sqlUpgrade = "ALTER TABLE " + DbContract.TABLE_ONLINE_APP
                + " ADD COLUMN " + DbContract.COLUMN_FINAL_URL + " TEXT;";
        db.execSQL(sqlUpgrade);

        sqlUpgrade = "ALTER TABLE " + DbContract.TABLE_RECOMMEND_URLSET
                + " ADD COLUMN " + DbContract.COLUMN_FINAL_URL + " TEXT;";
        db.execSQL(sqlUpgrade);

        Logger.verbose(TAG, "addFinalUrlColumn succeed");
    }

    /**
     * Step for databases below version 7; only the hot site table changes.
     */
    private void addHotSiteOpenTypeColumn(SQLiteDatabase db) {
        String sqlUpgrade = null;

        sqlUpgrade = "ALTER TABLE " + DbContract.TABLE_HOTSITE
                + " ADD COLUMN " + DbContract.COLUMN_OPEN_TYPE + " INTEGER;";
        db.execSQL(sqlUpgrade);

        Logger.verbose(TAG, "addOpenTypeColumn succeed");
    }

    /**
     * Step for databases below version 4: adds the same INTEGER open_type column to two tables,
     * scenery first and then splash ad.
     */
    private void addSceneryOpenTypeColumns(SQLiteDatabase db) {
        String sqlUpgrade = null;

        sqlUpgrade = "ALTER TABLE " + DbContract.TABLE_SCENERY
                + " ADD COLUMN " + DbContract.COLUMN_OPEN_TYPE + " INTEGER;";
        db.execSQL(sqlUpgrade);

        sqlUpgrade = "ALTER TABLE " + DbContract.TABLE_SPLASH_AD
                + " ADD COLUMN " + DbContract.COLUMN_OPEN_TYPE + " INTEGER;";
        db.execSQL(sqlUpgrade);

        Logger.verbose(TAG, "addOpenTypeColumn succeed");
    }

    /**
     * Step for databases below version 5: adds data_id INTEGER to the splash ad table, then to the
     * scenery table.
     */
    private void addAdIdColumn(SQLiteDatabase db) {
        final String sqlUpgrade = "ALTER TABLE "
                + DbContract.TABLE_SPLASH_AD + " ADD COLUMN "
                + DbContract.COLUMN_DATA_ID + " INTEGER;";
        db.execSQL(sqlUpgrade);

        final String sqlUpgradeAdId = "ALTER TABLE "
                + DbContract.TABLE_SCENERY + " ADD COLUMN "
                + DbContract.COLUMN_DATA_ID + " INTEGER;";
        db.execSQL(sqlUpgradeAdId);

        Logger.verbose(TAG, "addADIdColumn succeed");
    }

    /**
     * Step for databases below version 6: adds three INTEGER columns to the splash ad table, one
     * statement each, because SQLite's ALTER TABLE adds a single column per statement. Unlike the
     * other steps, it logs nothing.
     */
    private void addSplashAdDisplayColumns(SQLiteDatabase db) {
        final String sqlDisplayCount = "ALTER TABLE "
                + DbContract.TABLE_SPLASH_AD + " ADD COLUMN "
                + DbContract.COLUMN_DISPLAY_COUNT + " INTEGER;";
        db.execSQL(sqlDisplayCount);

        final String sqlDisplayTime = "ALTER TABLE "
                + DbContract.TABLE_SPLASH_AD + " ADD COLUMN "
                + DbContract.COLUMN_DISPLAY_TIME + " INTEGER;";
        db.execSQL(sqlDisplayTime);

        final String sqlShowAfterClick = "ALTER TABLE "
                + DbContract.TABLE_SPLASH_AD + " ADD COLUMN "
                + DbContract.COLUMN_SHOW_AFTER_CLICK + " INTEGER;";
        db.execSQL(sqlShowAfterClick);
    }

    /**
     * Step for databases below version 8, run just before addDspNameColumn: adds the four TEXT
     * report columns to the splash ad table.
     */
    private void addAdReportColumns(SQLiteDatabase db) {
        // 展示
        final String sql1 = "ALTER TABLE "
                + DbContract.TABLE_SPLASH_AD + " ADD COLUMN "
                + DbContract.COLUMN_AD_REPORT_SHOW + " TEXT;";
        db.execSQL(sql1);

        // 点击
        final String sql2 = "ALTER TABLE "
                + DbContract.TABLE_SPLASH_AD + " ADD COLUMN "
                + DbContract.COLUMN_AD_REPORT_CLICK + " TEXT;";
        db.execSQL(sql2);

        // 下载
        final String sql3 = "ALTER TABLE "
                + DbContract.TABLE_SPLASH_AD + " ADD COLUMN "
                + DbContract.COLUMN_AD_REPORT_DOWNLOAD + " TEXT;";
        db.execSQL(sql3);

        // 安装
        final String sql4 = "ALTER TABLE "
                + DbContract.TABLE_SPLASH_AD
                + " ADD COLUMN " + DbContract.COLUMN_AD_REPORT_INSTALL + " TEXT;";
        db.execSQL(sql4);

        Logger.verbose(TAG, "addADReports succeed");
    }

    /**
     * Also part of the below-version-8 step; adds the dspname TEXT column to the splash ad table.
     */
    private void addDspNameColumn(SQLiteDatabase db) {
        final String sql1 = "ALTER TABLE "
                + DbContract.TABLE_SPLASH_AD + " ADD COLUMN "
                + DbContract.COLUMN_DSPNAME + " TEXT;";
        db.execSQL(sql1);
    }

    /**
     * Step for databases below version 9: adds only the show and click report columns, since the
     * scenery table has no download or install report columns.
     */
    private void addSceneryAdReportColumns(SQLiteDatabase db) {
        // 展示
        final String sql1 = "ALTER TABLE "
                + DbContract.TABLE_SCENERY + " ADD COLUMN "
                + DbContract.COLUMN_AD_REPORT_SHOW + " TEXT;";
        db.execSQL(sql1);

        // 点击
        final String sql2 = "ALTER TABLE "
                + DbContract.TABLE_SCENERY + " ADD COLUMN "
                + DbContract.COLUMN_AD_REPORT_CLICK + " TEXT;";
        db.execSQL(sql2);

    }

}
