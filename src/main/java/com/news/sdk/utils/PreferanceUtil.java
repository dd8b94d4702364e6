/*
 * Wraps two SharedPreferences files of the application instance: the Browser file behind the plain
 * get and set methods, and the NoRecovery file behind the NoRecovery methods and the id, exit and
 * upgrade helpers. Every write goes through commit, so it is synchronous and has finished when the
 * call returns. clearPreferences empties only the Browser file, which leaves the ids, the exit
 * flag and the upgrade flag in place. Both files are fetched from BaseApplication.getInstance() on
 * each call, so that instance must exist before any method runs.
 */
package com.news.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.news.sdk.BaseApplication;
import com.news.sdk.utils.support.PlatformUtils;

import java.io.File;

public final class PreferanceUtil {

    public final static boolean DEFAULT_BOOLEAN_VALUE = false;
    public final static int DEFAULT_TEXT_SIZE = 100;
    public final static int DEFAULT_INT_VALUE = 1;
    public final static long DEFAULT_LONG_VALUE = 0;
    public final static String DEFAULT_STRING_VALUE = "";

    /**
     * Key names below are the strings stored in the Browser or NoRecovery files; renaming a value
     * orphans data already saved under the old name.
     */
    public static final String TIMESTAMP_SPLASH_AD = "timestamp_splash_ad";
    public final static String KEY_SETTING_FONT_SIZE = "setting_font_size";
    public final static String KEY_SETTING_FONT_SIZE_CHANGE = "setting_font_size_change";// 修改字体大小
    public final static String KEY_NO_IMAGE_MODE = "no_image_mode";
    /***
     * 用来设置下载路径
     */
    public final static String KEY_SETTING_DOWNLOAD_PATH = "setting_download_path";
    public final static String KEY_SETTING_MOBILE_IMAGE = "setting_mobile_image";
    public final static String KEY_FIRST_REQUEST_CHANNELLIST = "first_request_channellist";
    public final static String KEY_SETTING_PUSH = "setting_push";
    public final static String KEY_UUID = "key_uuid";
    public final static String KEY_TOURIST_REQUEST = "key_tourist_request";
    public final static String KEY_LOAD_IMAGE_ABLE = "key_load_image_able";

    /***
     * 请求广告 id
     */
    public final static String KEY_SPLASH_ID = "key_splash_id";
    public final static String KEY_NEWS_ID = "key_news_id";
    public final static String KEY_APP_ID = "key_app_id";

    /***
     * 记录过期时间
     */
    public static final String KEY_TIMESTAMP_CHANNEL_LIST = "timestamp_channel_list";
    public static final String KEY_TIMESTAMP_UCENTER_THIRD_LOGIN = "timestamp_ucenter_third_login";
    public static final String KEY_TIMESTAMP_APPUP = "timestamp_appup";

    private final static String KEY_EXITED = "exited";
    /**
     * File names of the two stores; changing either one starts from an empty store.
     */
    private static final String FILE_NAME = "Browser";
    public static final String NO_RECOVERY = "NoRecovery";
    private static final String KEY_UPGRADE_FLAG = "key_upgrade_flag";// 升级

    /**
     * Resolved once at class load from the external storage directory; later changes to
     * PathConstant.ROOT_PATH do not alter it.
     */
    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + PathConstant.ROOT_PATH + File.separator;
    private final static String DOWNLOAD_PATH = ROOT_PATH + PathConstant.DOWNLOAD_PATH;

    public static void clearPreferences() {
        PreferanceUtil.getEditor().clear().commit();
    }

    public static String getAppId() {
        // Returns the literal default when no id has been stored in the NoRecovery file; setAppId
        // never overwrites a stored id with an empty value.
        return PreferanceUtil.getNoRecoveryString(PreferanceUtil.KEY_APP_ID, "YOUR_APP_ID");
    }

    public static boolean getBoolean(String key) {
        return PreferanceUtil.getBoolean(key, PreferanceUtil.DEFAULT_BOOLEAN_VALUE);
    }

    /**
     * @return 获取下载目录
     */
    public static String getDownloadPath() {

        // A stored path wins; when none is stored, the default download folder under the storage
        // root is returned.
        String path = PreferanceUtil.getString(KEY_SETTING_DOWNLOAD_PATH, DOWNLOAD_PATH);

        // The folder is created only for the default path and only when storage is available; a
        // custom path is returned as is, and the result of mkdirs is ignored.
        if (DOWNLOAD_PATH.equals(path) && PlatformUtils.isStorageAvaliable()) {
            File f = new File(DOWNLOAD_PATH);
            if (!f.exists()) {
                f.mkdirs();
            }
        }

        return path;
    }

    private static SharedPreferences.Editor getEditor() {
        // Each setter builds a fresh editor, so one call writes exactly one key.
        return PreferanceUtil.getSharedPreferences().edit();
    }

    public static int getInt(String key) {
        // Defaults to 0 rather than DEFAULT_INT_VALUE, so an unset key reads as 0.
        return PreferanceUtil.getInt(key, 0);
    }

    public static long getLong(String key) {
        return PreferanceUtil.getLong(key, PreferanceUtil.DEFAULT_LONG_VALUE);
    }

    public static String getNewsId() {
        return PreferanceUtil.getNoRecoveryString(PreferanceUtil.KEY_NEWS_ID, "YOUR_NEWS_ID");
    }

    public static boolean getNoRecoveryBoolean(String key, boolean defaultValue) {
        return PreferanceUtil.getNoRecoverySharedPreferences().getBoolean(key, defaultValue);
    }

    private static SharedPreferences.Editor getNoRecoveryEditor() {
        return PreferanceUtil.getNoRecoverySharedPreferences().edit();
    }

    public static int getNoRecoveryInt(String key) {
        return PreferanceUtil.getNoRecoverySharedPreferences().getInt(key, 0);
    }

    public static long getNoRecoveryLong(String key) {
        return PreferanceUtil.getNoRecoverySharedPreferences().getLong(key, 0);
    }

    /**
     * Looked up again on each call; Android hands back the same cached object for a given file
     * name, so repeated lookups are cheap.
     */
    public static SharedPreferences getNoRecoverySharedPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(
                PreferanceUtil.NO_RECOVERY, Context.MODE_PRIVATE);
    }

    public static String getNoRecoveryString(String key) {
        return PreferanceUtil.getNoRecoverySharedPreferences().getString(key,
                PreferanceUtil.DEFAULT_STRING_VALUE);
    }

    public static SharedPreferences getSharedPreferences() {
        return BaseApplication.getInstance().getSharedPreferences(
                PreferanceUtil.FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getSplashId() {
        return PreferanceUtil.getNoRecoveryString(PreferanceUtil.KEY_SPLASH_ID, "YOUR_SPLASH_ID");
    }

    public static String getString(String key) {
        return PreferanceUtil.getString(key, PreferanceUtil.DEFAULT_STRING_VALUE);
    }

    public static boolean isExited() {
        // Defaults to true, so before setExited has ever been called the app is reported as
        // exited.
        return PreferanceUtil.getNoRecoveryBoolean(PreferanceUtil.KEY_EXITED, true);
    }

    /**
     * Same write as setNoRecoveryLong.
     */
    public static void saveNoRecoveryLong(String key, long value) {
        PreferanceUtil.getNoRecoveryEditor().putLong(key, value).commit();
    }

    public static void saveNoRecoveryString(String key, String value) {
        PreferanceUtil.getNoRecoveryEditor().putString(key, value).commit();
    }

    public static void setAppId(String key) {
        // Null or empty ids are ignored, which keeps whatever id was stored earlier.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        PreferanceUtil.saveNoRecoveryString(PreferanceUtil.KEY_APP_ID, key);
    }

    public static void setBoolean(String key, boolean value) {
        PreferanceUtil.getEditor().putBoolean(key, value).commit();
    }

    public static void setExited(boolean isExited) {
        PreferanceUtil.setNoRecoveryBoolean(PreferanceUtil.KEY_EXITED, isExited);
    }

    public static void setInt(String key, int value) {
        PreferanceUtil.getEditor().putInt(key, value).commit();
    }

    /**
     * The value is a boxed Long, so passing null throws NullPointerException when it is unboxed
     * for putLong.
     */
    public static void setLong(String key, Long value) {
        PreferanceUtil.getEditor().putLong(key, value).commit();
    }

    public static void setNewsId(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        PreferanceUtil.saveNoRecoveryString(PreferanceUtil.KEY_NEWS_ID, key);
    }

    public static void setNoRecoveryBoolean(String key, boolean value) {
        PreferanceUtil.getNoRecoveryEditor().putBoolean(key, value).commit();
    }

    public static void setNoRecoveryInt(String key, int value) {
        PreferanceUtil.getNoRecoveryEditor().putInt(key, value).commit();
    }

    public static void setNoRecoveryLong(String key, long value) {
        PreferanceUtil.getNoRecoveryEditor().putLong(key, value).commit();
    }

    public static void setSplashId(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        PreferanceUtil.saveNoRecoveryString(PreferanceUtil.KEY_SPLASH_ID, key);
    }

    /**
     * SharedPreferences treats a null value as a removal, so a later getString returns the
     * default.
     */
    public static void setString(String key, String value) {
        PreferanceUtil.getEditor().putString(key, value).commit();
    }

    /**
     * The overloads that take a default read the Browser file directly; the one-argument forms
     * above delegate to them.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferanceUtil.getSharedPreferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return PreferanceUtil.getSharedPreferences().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return PreferanceUtil.getSharedPreferences().getLong(key, defaultValue);
    }

    public static int getNoRecoveryInt(String key, int defaultValue) {
        return PreferanceUtil.getNoRecoverySharedPreferences().getInt(key, defaultValue);
    }

    /**
     * The id getters use this with their literal defaults; the one-argument form uses the empty
     * string instead.
     */
    public static String getNoRecoveryString(String key, String defaultValue) {
        return PreferanceUtil.getNoRecoverySharedPreferences().getString(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return PreferanceUtil.getSharedPreferences().getString(key, defaultValue);
    }

    /**
     * The key is private, so only this class names it.
     */
    public static void setUpgradeFlag(boolean needUpgradeFlag) {
        PreferanceUtil.setNoRecoveryBoolean(KEY_UPGRADE_FLAG, needUpgradeFlag);
    }

}
