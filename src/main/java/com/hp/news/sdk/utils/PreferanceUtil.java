/*
 * Wraps two private SharedPreferences stores with static typed getters and setters: the FILE_NAME
 * store for general values and the NO_RECOVERY store for values that clearPreferences does not
 * wipe. Each call fetches the store anew through NewsApplication.getInstance(), so that
 * application object must exist first. Every write goes through commit(), which writes to disk
 * synchronously on the calling thread. Getters without a default fall back to 0, false or an empty
 * string. The class also resolves the download directory under external storage and records
 * last-visit timestamps.
 */
package com.hp.news.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.hp.news.sdk.NewsApplication;
import com.hp.news.sdk.utils.support.PlatformUtils;

import java.io.File;

public final class PreferanceUtil {

    public static final String TIMESTAMP_SPLASH_AD = "timestamp_splash_ad";
    public static final String KEY_TIMESTAMP_CHANNEL_LIST = "timestamp_channel_list";
    public static final String KEY_TIMESTAMP_APPUP = "timestamp_appup";
    public static final String KEY_TIMESTAMP_UCENTER_THIRD_LOGIN = "timestamp_ucenter_third_login";
    public static final String KEY_FIRST_REQUEST_CHANNELLIST = "first_request_channellist";
    public static final String KEY_SETTING_PUSH = "setting_push";
    public static final String KEY_SETTING_DOWNLOAD_PATH = "setting_download_path";
    public static final String KEY_SETTING_MOBILE_IMAGE = "setting_mobile_image";
    public static final String KEY_SETTING_FONT_SIZE = "setting_font_size";
    public static final String KEY_SETTING_FONT_SIZE_CHANGE = "setting_font_size_change";
    public static final String KEY_NO_IMAGE_MODE = "no_image_mode";
    public static final String KEY_LOAD_IMAGE_ABLE = "key_load_image_able";
    public static final String KEY_TOURIST_REQUEST = "key_tourist_request";
    public static final String KEY_UUID = "key_uuid";
    public static final int DEFAULT_TEXT_SIZE = 100;
    public static final int DEFAULT_INT_VALUE = 1;
    public static final String DEFAULT_STRING_VALUE = "";
    public static final boolean DEFAULT_BOOLEAN_VALUE = false;
    public static final long DEFAULT_LONG_VALUE = 0;
    public static final String NO_RECOVERY = "UCNewsNoRecovery";
    public static final String NTYPE = "NTYPE";
    private static final String FILE_NAME = "UCNews";
    private static final String KEY_UPGRADE_FLAG = "key_upgrade_flag";
    /**
     * Computed once when the class loads: the external storage root, then the ROOT_PATH folder and
     * a trailing separator. DOWNLOAD_PATH appends the download folder to it.
     */
    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + PathConstant.ROOT_PATH + File.separator;
    private static final String DOWNLOAD_PATH = ROOT_PATH + PathConstant.DOWNLOAD_PATH;
    private static final String KEY_EXITED = "exited";
    private static final String KEY_NEWS_LAST_VISIABLE = "key_news_last_visiable";
    private static final String KEY_HOT_LAUCHER_NEWS_LAST_VISIABLE = "key_hot_laucher_news_last_visiable";

    /**
     * 清空SharedPreferences
     */
    public static void clearPreferences() {
        // Clears only the FILE_NAME store; the NO_RECOVERY store, which holds settings such as
        // font size and push, keeps its values.
        getEditor().clear().commit();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, DEFAULT_BOOLEAN_VALUE);
    }

    // 获取下载文件的存储路径
    public static String getDownloadPath() {
        // A custom path saved under KEY_SETTING_DOWNLOAD_PATH is returned as is. The directory is
        // created on demand only for the default path, and only when storage is available.
        String filepath = getString(KEY_SETTING_DOWNLOAD_PATH, DOWNLOAD_PATH);
        if (DOWNLOAD_PATH.equals(filepath) && PlatformUtils.isStorageAvaliable()) {
            File file = new File(DOWNLOAD_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return filepath;
    }

    private static SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    /**
     * Returns 0 when no timestamp was saved yet; otherwise it returns the milliseconds since the
     * epoch written by saveHotLaucherNewsTimeStamp.
     */
    public static long getHotLaucherNewsTimeStamp() {
        return getSharedPreferences().getLong(KEY_HOT_LAUCHER_NEWS_LAST_VISIABLE, 0);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }

    public static long getNewsTimeStamp() {
        return getSharedPreferences().getLong(KEY_NEWS_LAST_VISIABLE, 0);
    }

    public static boolean getNoRecoveryBoolean(String key, boolean defValue) {
        return getNoRecoverySharedPreferences().getBoolean(key, defValue);
    }

    private static SharedPreferences.Editor getNoRecoveryEditor() {
        return getNoRecoverySharedPreferences().edit();
    }

    /**
     * Passes 0 as the default, so callers cannot tell an unset key from a stored 0.
     */
    public static int getNoRecoveryInt(String key) {
        return getNoRecoveryInt(key, 0);
    }

    public static long getNoRecoveryLong(String key) {
        return getNoRecoverySharedPreferences().getLong(key, 0);
    }

    /**
     * This is a separate file from getSharedPreferences, so keys with the same name in the two
     * stores hold independent values.
     */
    public static SharedPreferences getNoRecoverySharedPreferences() {
        return NewsApplication.getInstance().getSharedPreferences(NO_RECOVERY,
                Context.MODE_PRIVATE);
    }

    public static String getNoRecoveryString(String key) {
        return getNoRecoverySharedPreferences().getString(key, "");
    }

    public static SharedPreferences getSharedPreferences() {
        return NewsApplication.getInstance().getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static boolean isExited() {
        // Defaults to true, so with no stored flag the app reads as exited until setExited(false)
        // is called.
        return getNoRecoveryBoolean(KEY_EXITED, true);
    }

    public static void saveHotLaucherNewsTimeStamp() {
        // Stores the current wall-clock time in milliseconds, overwriting any earlier value.
        getSharedPreferences().edit().putLong(KEY_HOT_LAUCHER_NEWS_LAST_VISIABLE, System.currentTimeMillis()).commit();
    }

    public static void saveNewsTimeStamp() {
        getSharedPreferences().edit().putLong(KEY_NEWS_LAST_VISIABLE, System.currentTimeMillis()).commit();
    }

    public static void saveNoRecoveryLong(String key, long value) {
        getNoRecoveryEditor().putLong(key, value).commit();
    }

    public static void saveNoRecoveryString(String key, String value) {
        getNoRecoveryEditor().putString(key, value).commit();
    }

    public static void setBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value).commit();
    }

    public static void setExited(boolean isExited) {
        setNoRecoveryBoolean(KEY_EXITED, isExited);
    }

    public static void setInt(String key, int value) {
        getEditor().putInt(key, value).commit();
    }

    /**
     * The boxed Long is unboxed for putLong, so passing null throws NullPointerException.
     */
    public static void setLong(String key, Long value) {
        getEditor().putLong(key, value).commit();
    }

    public static void setNoRecoveryBoolean(String key, boolean value) {
        getNoRecoveryEditor().putBoolean(key, value).commit();
    }

    public static void setNoRecoveryInt(String key, int value) {
        getNoRecoveryEditor().putInt(key, value).commit();
    }

    public static void setNoRecoveryLong(String key, long value) {
        getNoRecoveryEditor().putLong(key, value).commit();
    }

    public static void setString(String key, String value) {
        getEditor().putString(key, value).commit();
    }

    /**
     * Kept in the NO_RECOVERY store, so clearPreferences leaves this flag in place.
     */
    public static void setUpgradeFlag(boolean value) {
        setNoRecoveryBoolean(KEY_UPGRADE_FLAG, value);
    }

    /**
     * The main-store getters take the caller's default; the one-argument forms pass false, 0 or an
     * empty string instead.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }

    public static int getNoRecoveryInt(String key, int defValue) {
        return getNoRecoverySharedPreferences().getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

}
