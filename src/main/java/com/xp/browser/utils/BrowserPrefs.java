/*
 * Keeps the app's settings in Android SharedPreferences. Most values live in the private file
 * named by preferenceFileName, and a few live in the info_stream, NoRecovery,
 * searchword_download_list and sp_dep_lnk files. Every preference read and write opens its file
 * through BrowserApplication.getInstance(), so the application object must exist before any
 * storage call. Most getters return a fixed fallback when a key is absent. Setters write through a
 * fresh Editor, mostly with apply() for a background disk write and in a few places with commit()
 * for a blocking one. getPrefsByName turns a file name into one of the private file getters and
 * uses the default file for anything it does not recognise.
 */
package com.xp.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.config.PlatformHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds only static members: string constants that name preference files and keys, plus accessors
 * that each read or write one key. Private keys can be reached only through their own accessor.
 * Public keys can also be passed by callers to the generic methods such as setIntPref,
 * getBooleanPref or setStringPrefInName.
 */
@SuppressWarnings("unused")
public final class BrowserPrefs {
    /**
     * Names the default file used by getDefaultPrefs, getDefaultEditor and every generic accessor
     * without a file argument. getPrefsByName maps this name, an empty name and any unrecognised
     * name to this same file.
     */
    private static final String preferenceFileName = "PreferanceUtil";
    /**
     * Public so callers can pass it to the *InName methods. getPrefsByName routes it to
     * getNoRecoveryPrefs, which serves the NoRecovery int helpers and the home first-page flag.
     */
    public static final String noRecoveryPrefsName = "NoRecovery";
    public static final String searchwordDownloadListPrefsName = "searchword_download_list";
    public static final String spDepLnkPrefsName = "sp_dep_lnk";
    /**
     * Opened only by getBannerPrefs. getPrefsByName has no case for this name, so passing it to an
     * *InName method reads and writes the default file, not the banner file.
     */
    public static final String bannerPrefsName = "banner";
    /**
     * Private, so callers outside this class reach the info_stream file through
     * getInfoStreamEditor or the accessors here. It holds the two city names, the launch type,
     * launch tag, launch time and last-invisible time.
     */
    private static final String infoStreamPrefsName = "info_stream";
    private static final String vendorPreferenceName = "amigo_preference";

    public static final int defaultZero = 0;
    public static final int defaultThirty = 30;
    public static final boolean defaultTrue = true;
    public static final boolean defaultFalse = false;
    /**
     * Fallback for absent keys in getStringPref, getImei, getStringFromPrefs, the city getters and
     * getSearchwordDownloadValue, so those return an empty string rather than null.
     */
    public static final String emptyString = "";
    public static final int zeroInt = 0;
    public static final int intOne = 1;

    public static final String downloadPath = "download_path";
    /**
     * Resolved once when the class is initialised, so a later change to the storage root is not
     * picked up. It must stay declared above downloadsDir, which concatenates it during the same
     * static initialisation.
     */
    private static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Default download directory: externalStorageDir, the platform separator and
     * Environment.DIRECTORY_DOWNLOADS joined together. getDownloadPath returns it when no path was
     * saved, and it is the only directory that method may create.
     */
    private static final String downloadsDir = externalStorageDir + File.separator + Environment.DIRECTORY_DOWNLOADS;

    public static final String imei = "key_imei";
    /**
     * Key where getEncodedImei looks for a cached encoded device id; clearEncodedImei writes an
     * empty string under it.
     */
    public static final String encodedImei = "encoded_imei";
    private static final String lastCity = "key_last_city";
    private static final String currentCityKey = "key_current_city";
    public static final String firstStart = "key_first_start";
    /**
     * Key of the string set of package names managed by addDownloadApkPkg, removeDownloadApkPkg
     * and isDownloadApkPkg.
     */
    private static final String downloadApkSet = "DOWNLOAD_APK_SET";
    public static final String switchVersion = "key_switch_version";
    public static final String userCenterIsSignin = "key_user_center_issignin";
    private static final String exited = "exited";
    public static final String agreeLocationKey = "key_agree_location";
    private static final String showOpenFileDialog = "key_show_open_file_dialog";
    private static final String longitude = "KEY_LONGITUDE";
    private static final String latitude = "key_latitude";
    private static final String isHomeFirstPageKey = "key_is_home_first_page";
    private static final String isCardHomeFirstPage = "key_is_card_home_first_page";
    public static final String getContactsPermission = "key_get_contacts_permission";
    public static final String getContactOperation = "key_get_contact_operation";
    private static final String speechSearchSwitch = "key_speech_search_switch";
    public static final String lockScreen = "lock_screen";
    private static final String hotTopicNewTime = "KEY_HOTTOPIC_NEW_TIME";
    private static final String infoStreamLaunchTypeKey = "key_info_stream_launch_type";
    private static final String infoStreamLaunchTime = "key_info_stream_launch_time";
    private static final String browserLastInvisibleTime = "key_browser_last_invisible_time";
    private static final String infoStreamLaunchTag = "key_info_stream_launch_tag";
    private static final String downloadAutoInstall = "key_download_auto_install";
    private static final String installAutoDelete = "key_install_auto_delete"; //安装包自动删除
    private static final String initBookmarkFolder = "key_init_bookmark_folder";
    public static final String hasStatisticsInit = "key_has_statistics_init"; //统计是否初始化成功
    private static final String noviceGuideSwitch = "key_novice_guide_switch";
    public static final String bootpageAdEnable = "key_bootpage_ad_enable";
    private static final String turboSwitch = "key_turbo_switch";
    private static final String articleCommentSwitch = "key_article_comment_switch";
    private static final String turboImageMode = "key_turbo_image_mode";
    private static final String webCoreType = "key_web_core_type";
    private static final String currentWebCoreType = "key_current_web_core_type";
    public static final String keepScreenOn = "keep_screen_on";
    private static final String zhangyueSwitch = "key_zhangyue_switch";
    public static final String nightMode = "night_mode";
    public static final String nightModeTemp = "night_mode_temp";
    public static final String brightFollowSystem = "bright_follow_system";
    private static final String urlJumpAppWhiteList = "KEY_URL_JUMP_APP_WHITE_LIST"; // 跳转外部程序白名单
    private static final String webWhiteListSet = "KEY_WEB_WHITE_LIST_SET";
    private static final String adsDataSource = "ads_data_source";
    private static final String turboProxyStatus = "key_turbo_proxy_statu";
    private static final String turboAdblock = "key_turbo_adblock";
    private static final String turboTotalAdblockNum = "key_turbo_total_adblock_num";
    private static final String turboTotalCompressedSize = "key_turbo_total_compressed_size";
    private static final String turboTotalUncompressedSize = "key_turbo_total_uncompressed_size";
    private static final String turboDay = "key_turbo_day";
    private static final String turboDayCompressedSize = "key_turbo_day_compressed_size";
    private static final String turboDayUncompressedSize = "key_turbo_day_uncompressed_size";
    public static final String downloadTaskLastLoginUid = "DOWNLOAD_TASK_LAST_LOGIN_UID";
    /**
     * Joined with a user id to form a per-user key, e.g. getDownloadSoftUids("42") reads the
     * string set stored under DOWNLOAD_SOFT_UID_42.
     */
    public static final String downloadSoftUidPrefix = "DOWNLOAD_SOFT_UID_";
    private static final String activePushExpenseIds = "key_active_push_expense_ids";
    private static final String userGuideIsShow = "key_user_guide_is_show";
    private static final String downGuide = "key_down_guide";
    public static final String lastQuiteTime = "key_last_quite_time";
    private static final String allowRequestSiteMail = "allow_request_site_mail";
    private static final String sitemailPageNumKey = "request_sitemail_page_num";
    private static final String sitemailPageNumKeyAlt = "request_sitemail_page_num_alt";
    private static final String hasSiteMailNextPages = "has_site_mail_next_pages";
    private static final String hasSystemNoticeNextPages = "key_has_system_notice_next_pages";
    public static final String offlinePath = "offlin_path";
    private static final String lpluginSearchSwitch = "key_lplugin_search_switch";
    private static final String lpluginInfoSwitch = "key_lplugin_info_switch";
    private static final String addLpluginInfo = "key_add_lplugin_info";
    private static final String addLpluginSearch = "key_add_lplugin_search";
    private static final String ccSdkSwitch = "key_cc_sdk_switch";
    private static final String advertInterceptSwitch = "key_advert_intercept_switch";
    private static final String interruptEvent = "interruptEvent";
    public static final String displayPriorityAutoCardinal = "DisplayPriority_auto_cardinal";
    public static final String displayPriorityManualCardinal = "DisplayPriority_manual_cardinal";
    public static final String noLoadImageMode = "no_load_image_mode";
    public static final String loadImageAble = "key_load_image_able";
    private static final String searchUrlPatternsList = "KEY_SEARCH_URL_PATTERNS_LIST";
    public static final String updateEveryHalfHour = "key_update_every_half_hour";
    public static final String showFlowDialog = "key_show_flow_dialog";
    public static final String keyExitOuterCall = "exit_outer_call";
    public static final String updateEveryDay = "key_update_every_day";
    public static final String displaySearchCard = "display_search_card";
    public static final String recoveryCardsDefaultState = "recovery_cards_default_state";
    public static final String displayTypeCCardSort = "display_type_c_card_sort";
    public static final String onlineAppDisplaySort = "onlineapp_display_sort";
    public static final String returnToBackgroundList = "RETURN_TO_BACKGROUND_LIST";
    public static final String firstCardListSort = "KEY_FIRST_CARDLIST_SORT";
    public static final String requestWebSiteChannelTime = "request_web_site_channel_time";
    private static final String channelSwitch = "key_channel_switch";
    public static final String requestCardsTime = "request_cards_time";
    public static final String appUpgradeFlag = "app_upgrade_flag";
    private static final String weatherSwitch = "key_weather_switch";
    public static final String bannerCardDeleteTime = "banner_card_delete_time";
    private static final String platformAdsSwitch = "key_platform_ads_switch";
    private static final String splashAdsJson = "key_splash_ads_json";
    private static final String infoStreamAds = "key_info_stream_ads";
    private static final String cardBannerAds = "key_card_banner_ads";
    private static final String SearchTaskCompleteHint = "SearchTaskCompleteHint";
    private static final String requestAdRuleTime = "key_request_ad_rule_time";
    private static final String downloadNetworkChange = "key_download_network_change";
    private static final String ossafeSwitch = "key_ossafe_switch";
    private static final String recordX5Core = "record_x5core";
    private static final String usercenterTextSwitch = "key_usercneter_text_switch";
    private static final String updateWebcardTime = "update_webcard_time";
    private static final String wkMainSwitch = "wk_main_switch";
    private static final String wkSearchEnginesSwitch = "wk_searchEngines_switch";
    private static final String wkHotKeywordSwitch = "wk_hotKeyword_switch";
    private static final String wkSuggestedSwitch = "wk_suggested_switch";
    private static final String cardBtnText = "card_btn_text";
    private static final String cardBtnTextColor = "card_btn_text_color";
    public static final String ignoreVersionName = "ignore_version_name";
    public static final String streamAppSwitch = "key_stream_app_switch";
    public static final String settingFontSize = "setting_font_size";
    public static final String settingDownloadPath = "setting_download_path";
    public static final String settingUaType = "setting_ua_type";
    public static final String fullScreen = "full_screen";
    public static final String titleBarShow = "title_bar_show";

    /**
     * Each get...Timestamp method below that reads one of these keys falls back to 1, not 0, so a
     * timestamp that was never stored reads as 1.
     */
    private static final String timestampOnlineApp = "timestamp_onlineapp"; //在线应用时间戳
    private static final String timestampHotSite = "timestamp_hotSite"; //热门站点时间戳
    private static final String timestampRecommondUrlSet = "timestamp_recommondUrlSet";
    private static final String timestampUrlSet = "timestamp_urlSet";
    private static final String timestampSearchEngine = "timestamp_searchEngine"; //搜索引擎时间戳
    private static final String timestampWidgetSearchEngine = "timestamp_widgetsearchEngine"; //桌面插件搜索引擎时间戳
    private static final String timestampWelcome = "timestamp_welcome"; //欢迎页时间戳
    private static final String timestampBanner = "timestamp_banner";
    private static final String timestampSearchHotWords = "timestamp_search_hot_words"; //搜索热词时间戳
    private static final String timestampSearchLikeWords = "timestamp_search_like_words"; //搜索联词时间戳
    private static final String timestampSearchLikeWordsRecom = "timestamp_search_like_words_recom";
    private static final String timestampSearchCard = "timestamp_search_card"; //搜索卡片时间戳
    private static final String timestampCardBtnText = "timestamp_card_btn_text";
    private static final String timestampCardList = "timestamp_cardList"; //卡片时间戳
    private static final String timestampWebSiteChannel = "timestamp_web_site_channel"; //网站频道时间戳
    private static final String timestampSwitchVersion = "timestamp_switch_version"; //开关时间戳

    /**
     * The contacts-permission and contact-operation flags are two independent keys in the default
     * file, and both read false before their first write.
     */
    public static void setGetContactOperation(boolean b) {
        getDefaultEditor().putBoolean(getContactOperation, b).apply();
    }

    public static boolean isGetContactOperation() {
        return getDefaultPrefs().getBoolean(getContactOperation, false);
    }

    public static void setGetContactsPermission(boolean b) {
        getDefaultEditor().putBoolean(getContactsPermission, b).apply();
    }

    public static boolean isGetContactsPermission() {
        return getDefaultPrefs().getBoolean(getContactsPermission, false);
    }

    /**
     * Opens the default file in MODE_PRIVATE. The Context caches SharedPreferences per file name,
     * so repeated calls share one in-memory instance instead of reloading the file each time.
     */
    private static SharedPreferences getDefaultPrefs() {
        return BrowserApplication.getInstance().getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getBannerPrefs() {
        return BrowserApplication.getInstance().getSharedPreferences(bannerPrefsName, Context.MODE_PRIVATE);
    }

    /**
     * Generic writer for the default file. apply() updates the in-memory map at once and writes to
     * disk in the background, so a read right after this call already sees the new value.
     */
    public static void setIntPref(String key, int value) {
        getDefaultEditor().putInt(key, value).apply();
    }

    /**
     * Writes to the NoRecovery file, and getIntPrefNoRecovery reads the same key back from there
     * with fallback 0. A value stored here is not visible to getIntPref, which reads the default
     * file.
     */
    public static void setIntPrefNoRecovery(String key, int value) {
        getPrefsByName(noRecoveryPrefsName).edit().putInt(key, value).apply();
    }

    /**
     * 设置 int 值
     */
    public static void setIntPrefInName(String prefName, String key, int value) {
        // prefName is resolved by getPrefsByName, so an empty, null or unrecognised name writes
        // into the default file without any error.
        getPrefsByName(prefName).edit().putInt(key, value).apply();
    }

    /**
     * 设置 long 值
     */
    public static void setLongPrefInName(String prefName, String key, Long value) {
        // putLong takes a primitive, so the boxed Long is unboxed first; a null value throws
        // NullPointerException before anything is written.
        getPrefsByName(prefName).edit().putLong(key, value).apply();
    }

    /**
     * 设置 boolean 值
     */
    public static void setBooleanPrefInName(String prefName, String key, Boolean value) {
        // putBoolean takes a primitive, so a null Boolean throws NullPointerException on unboxing
        // and nothing is written.
        getPrefsByName(prefName).edit().putBoolean(key, value).apply();
    }

    /**
     * 设置 string 值
     */
    public static void setStringPrefInName(String prefName, String key, String value) {
        getPrefsByName(prefName).edit().putString(key, value).apply();
    }

    public static void setLongPref(String key, Long value) {
        getDefaultEditor().putLong(key, value).apply();
    }

    /**
     * 设置 boolean 值
     */
    public static void setBooleanPref(String key, boolean value) {
        getDefaultEditor().putBoolean(key, value).apply();
    }

    /**
     * Reads the stored value with false as fallback rather than checking whether the key exists.
     * An absent key and a key stored as false both return false.
     */
    public static boolean hasBooleanPref(String key) {
        return getBooleanPref(key, false);
    }

    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return getDefaultPrefs().getBoolean(key, defaultValue);
    }

    /**
     * Performs exactly the same read on the default file as getBooleanPref.
     */
    public static boolean getBooleanPrefOrDefault(String key, boolean defaultValue) {
        return getDefaultPrefs().getBoolean(key, defaultValue);
    }

    public static void setStringPref(String key, String value) {
        getDefaultEditor().putString(key, value).apply();
    }

    /**
     * Returns 0 for an absent key, so use getIntPrefOrDefault when a stored 0 must be told apart
     * from a missing entry.
     */
    public static int getIntPref(String key) {
        return getDefaultPrefs().getInt(key, 0);
    }

    public static int getIntPrefOrDefault(String key, int defaultValue) {
        return getDefaultPrefs().getInt(key, defaultValue);
    }

    /**
     * Counterpart of setIntPrefNoRecovery; it reads the NoRecovery file, not the default one, with
     * fallback 0.
     */
    public static int getIntPrefNoRecovery(String key) {
        return getPrefsByName(noRecoveryPrefsName).getInt(key, 0);
    }

    public static String getStringPref(String key) {
        return getDefaultPrefs().getString(key, emptyString);
    }

    public static boolean getBooleanPrefOrFalse(String key) {
        return getDefaultPrefs().getBoolean(key, false);
    }

    /**
     * Returns 0 for an absent key, unlike the timestamp getters, which fall back to 1.
     */
    public static long getLongPref(String key) {
        return getDefaultPrefs().getLong(key, 0);
    }

    /**
     * Despite the parameter names, key selects the file through getPrefsByName and name is the
     * entry read from it. E.g. getIntFromPrefs(noRecoveryPrefsName, "x") reads x from the
     * NoRecovery file and returns 0 if x is absent.
     */
    public static int getIntFromPrefs(String key, String name) {
        return getPrefsByName(key).getInt(name, 0);
    }

    /**
     * Same argument order as getIntFromPrefs, file name first and entry key second, with
     * emptyString as the fallback.
     */
    public static String getStringFromPrefs(String key, String name) {
        return getPrefsByName(key).getString(name, emptyString);
    }

    /**
     * File name first, entry key second, as in the other *FromPrefs readers, with 0 as the
     * fallback.
     */
    public static long getLongFromPrefs(String key, String name) {
        return getPrefsByName(key).getLong(name, 0);
    }

    public static String getImei() {
        return getDefaultPrefs().getString(imei, emptyString);
    }

    /**
     * The parameter shadows the key field, so the key has to be written as BrowserPrefs.imei.
     */
    public static void setImei(String imei) {
        getDefaultEditor().putString(BrowserPrefs.imei, imei).apply();
    }

    public static String getEncodedImei() {
        // Returns the stored value when it is non-empty. Otherwise it builds one by passing
        // PlatformHelper.getDeviceId through CryptoUtils.encryptAndLog and returns that.
        // clearEncodedImei then stores an empty string, so unless another writer puts a value
        // under encodedImei, each call repeats the computation.
        String imei = getStringPref(encodedImei);
        if (TextUtils.isEmpty(imei)) {
            imei = CryptoUtils.encryptAndLog(PlatformHelper.getDeviceId(BrowserApplication.getInstance()));
            clearEncodedImei(imei);
        }
        return imei;
    }

    // 不保存传入的值，只清空已存的编码imei
    public static void clearEncodedImei(String imei) {
        // The argument is not used. The write goes through setStringPref with apply(), so reads
        // see the empty string at once while the disk write happens later.
        BrowserPrefs.setStringPref(encodedImei, emptyString);
    }

    public static String getOsVersion() {
        // Reads the platform release string; nothing is stored in or read from preferences.
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the constant -1 on each call without reading any preference.
     */
    public static int getDefaultMinusOne() {

        return -1;
    }

    /**
     * This method and the next three return fixed values and read no stored state.
     */
    public static boolean alwaysFalseA() {

        return false;
    }

    public static boolean alwaysFalseB() {

        return false;
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static boolean alwaysTrueAlt() {
        return true;
    }

    public static void acceptFlag(boolean flag) {
    }

    /**
     * Private accessor for the info_stream file; outside this class that file is written through
     * getInfoStreamEditor.
     */
    private static SharedPreferences getInfoStreamPrefs() {
        return BrowserApplication.getInstance().getSharedPreferences(infoStreamPrefsName, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new Editor on the info_stream file on each call. Puts made on it are discarded
     * unless the caller ends with apply() or commit().
     */
    public static SharedPreferences.Editor getInfoStreamEditor() {
        return getInfoStreamPrefs().edit();
    }

    public static void setDownGuide(boolean down) {
        getDefaultEditor().putBoolean(downGuide, down).apply();
    }

    public static boolean isDownGuide() {
        return getDefaultPrefs().getBoolean(downGuide, false);
    }

    /**
     * Each call creates a separate Editor. Values chained on one editor are written together by a
     * single apply(), while edits on two editors are two separate writes.
     */
    public static SharedPreferences.Editor getDefaultEditor() {
        return getDefaultPrefs().edit();
    }

    // 按名称取对应的SharedPreferences，空或未知名称用默认文件
    private static SharedPreferences getPrefsByName(String key) {
        // The emptiness check must come before the switch, because switching on a null String
        // throws NullPointerException. TextUtils.isEmpty catches null and "" and sends both to the
        // default file.
        if (TextUtils.isEmpty(key)) {
            return getDefaultPrefs();
        }
        SharedPreferences mSharedPreferences;
        switch (key) {
            case noRecoveryPrefsName:
                mSharedPreferences = getNoRecoveryPrefs();
                break;
            case searchwordDownloadListPrefsName:
                mSharedPreferences = getSearchwordDownloadPrefs();
                break;
            case infoStreamPrefsName:
                mSharedPreferences = getInfoStreamPrefs();
                break;
            case spDepLnkPrefsName:
                mSharedPreferences = getSpDepLnkPrefs();
                break;
            // Listed explicitly, although it yields the same file as the default branch below.
            case preferenceFileName:
                mSharedPreferences = getDefaultPrefs();
                break;
            // Any other name, including bannerPrefsName, ends up here and uses the default file.
            default:
                mSharedPreferences = getDefaultPrefs();
                break;
        }
        return mSharedPreferences;
    }

    private static SharedPreferences getNoRecoveryPrefs() {
        return BrowserApplication.getInstance().getSharedPreferences(noRecoveryPrefsName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSearchwordDownloadPrefs() {
        return BrowserApplication.getInstance().getSharedPreferences(searchwordDownloadListPrefsName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSpDepLnkPrefs() {
        return BrowserApplication.getInstance().getSharedPreferences(spDepLnkPrefsName, Context.MODE_PRIVATE);
    }

    /**
     * Reads false until setAgreeLocation stores true.
     */
    public static boolean isAgreeLocation() {
        return getDefaultPrefs().getBoolean(agreeLocationKey, false);
    }

    /**
     * The current and last city are kept in the info_stream file, not the default one, so they are
     * read with getInfoStreamPrefs and written with getInfoStreamEditor.
     */
    public static String getCurrentCity() {
        return getInfoStreamPrefs().getString(currentCityKey, emptyString);
    }

    public static void setCurrentCity(String currentCity) {
        getInfoStreamEditor().putString(currentCityKey, currentCity).apply();
    }

    public static String getLastCity() {
        return getInfoStreamPrefs().getString(lastCity, emptyString);
    }

    public static void setLastCity(String lastCity) {
        getInfoStreamEditor().putString(BrowserPrefs.lastCity, lastCity).apply();
    }

    /**
     * Longitude is stored as text, so the fallback "0" parses to 0.0. A stored string that is not
     * a number makes Double.parseDouble throw NumberFormatException.
     */
    public static double getLongitude() {
        return Double.parseDouble(getDefaultPrefs().getString(longitude, "0"));
    }

    public static void setLongitude(double longitude) {
        // The concatenation uses Double.toString, so 12.5 is stored as "12.5", and getLongitude
        // parses it back to the same double.
        String toStr = "" + longitude;
        getDefaultEditor().putString(BrowserPrefs.longitude, toStr).apply();
    }

    public static double getLatitude() {
        // Same text storage as getLongitude: an absent key gives 0.0, and a non-numeric stored
        // string throws NumberFormatException.
        return Double.parseDouble(getDefaultPrefs().getString(latitude, "0"));
    }

    public static void setLatitude(double latitude) {
        String toStr = "" + latitude;
        getDefaultEditor().putString(BrowserPrefs.latitude, toStr).apply();
    }

    /**
     * This flag is stored in the NoRecovery file, not the default one, and isHomeFirstPage reads
     * it back from the same file with fallback true.
     */
    public static void setHomeFirstPage(boolean isFirst) {
        getPrefsByName(noRecoveryPrefsName).edit().putBoolean(isHomeFirstPageKey, isFirst).apply();
    }

    public static boolean isHomeFirstPage() {
        return getPrefsByName(noRecoveryPrefsName).getBoolean(isHomeFirstPageKey, true);
    }

    public static void setCardHomeFirstPage(boolean isFirst) {
        // Has the same true-by-default behaviour as the home first-page flag, but this one is kept
        // in the default file.
        getDefaultEditor().putBoolean(isCardHomeFirstPage, isFirst).apply();
    }

    public static boolean isCardHomeFirstPage() {
        return getDefaultPrefs().getBoolean(isCardHomeFirstPage, true);
    }

    /**
     * Reads true until setFirstStartFalse stores false. No method here writes true back, although
     * the public key can still be set through setBooleanPref.
     */
    public static boolean isFirstStart() {
        return getDefaultPrefs().getBoolean(firstStart, true);
    }

    /**
     * Both next-page flags read true before any write, so they report that more pages exist until
     * a setter stores false.
     */
    public static boolean hasSiteMailNextPagesFlag() {
        return getDefaultPrefs().getBoolean(hasSiteMailNextPages, true);
    }

    public static boolean hasSystemNoticeNextPagesFlag() {
        return getDefaultPrefs().getBoolean(hasSystemNoticeNextPages, true);
    }

    public static void setFirstStartFalse() {
        getDefaultEditor().putBoolean(firstStart, false).apply();
    }

    public static void addDownloadApkPkg(String pkg) {
        // Empty or null names are ignored. The update works on a copy from getDownloadApkSet, and
        // set.add returns false for a duplicate, in which case nothing is written; adding "a"
        // twice therefore writes only once.
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        Set<String> set = getDownloadApkSet();
        if (set.add(pkg)) {
            getDefaultEditor().putStringSet(downloadApkSet, set).apply();
        }
    }

    public static void removeDownloadApkPkg(String pkg) {
        // Empty or null names are ignored, and the set is written back only when remove() actually
        // found the name, so removing an absent package leaves the file unchanged.
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        HashSet<String> set = getDownloadApkSet();
        if (set.remove(pkg)) {
            getDefaultEditor().putStringSet(downloadApkSet, set).apply();
        }
    }

    public static boolean isDownloadApkPkg(String pkg) {
        // An empty or null name reports true without reading storage; for any other name,
        // membership in the stored set decides.
        if (TextUtils.isEmpty(pkg)) {
            return true;
        }
        return getDownloadApkSet().contains(pkg);
    }

    private static HashSet<String> getDownloadApkSet() {
        // Copies the stored set into a new HashSet, because the set returned by getStringSet must
        // not be modified. The add and remove methods change this copy and store it back whole.
        return new HashSet<>(getDefaultPrefs().getStringSet(downloadApkSet, new HashSet<>()));
    }

    public static HashSet<String> getNoPayDownAppPkgNames() {
        // Copies the stored set so callers can change the result without touching the instance
        // held by SharedPreferences; an absent key gives an empty set.
        return new HashSet<>(getStringSetPref("key_NoPayMentDownAppPkgName"));
    }

    public static void addNoPayMentDownAppPkgName(String pkgName) {
        // Returns without writing when the name is already present. Otherwise it stores the
        // enlarged copy through saveStringSet, so unlike addDownloadApkPkg the write is a blocking
        // commit().
        HashSet<String> set = getNoPayDownAppPkgNames();

        if (set.contains(pkgName)) {
            return;
        }

        set.add(pkgName);
        saveStringSet("key_NoPayMentDownAppPkgName", set);
    }

    public static boolean removeNoPayDownAppPkg(String pkg) {
        // Returns false and writes nothing when the name is absent. It returns true only after
        // removing the name and committing the smaller set.
        HashSet<String> set = getNoPayDownAppPkgNames();

        if (!set.contains(pkg)) {
            return false;
        }

        set.remove(pkg);
        saveStringSet("key_NoPayMentDownAppPkgName", set);
        return true;
    }

    public static void saveStringSet(String key, Set<String> values) {
        // commit() writes to disk on the calling thread before returning, and its success flag is
        // not passed back to the caller.
        getDefaultEditor().putStringSet(key, values).commit();
    }

    public static Set<String> getStringSetPref(String key) {
        // Falls back to a new empty HashSet, so an absent key yields an empty set rather than
        // null.
        return getDefaultPrefs().getStringSet(key, new HashSet<String>());
    }

    public static HashSet<String> getDownloadSoftUids(String uid) {
        // Builds the key from downloadSoftUidPrefix and uid, e.g. uid "42" reads
        // DOWNLOAD_SOFT_UID_42, and casts the stored set to HashSet without making a copy in this
        // method.
        return (HashSet) getStringSetPref(downloadSoftUidPrefix + uid);
    }

    public static void setDownloadTaskLastLoginUid(String uid) {
        // Stores the id in the default file under the public downloadTaskLastLoginUid key.
        setStringPref(downloadTaskLastLoginUid, uid);
    }

    public static void setSettingDownloadPath(String path) {
        // The saved value replaces downloadsDir as the result of getDownloadPath.
        getDefaultEditor().putString(settingDownloadPath, path).apply();
    }

    /**
     * 获取下载目录
     */
    public static String getDownloadPath() {
        // Falls back to downloadsDir when no path was saved. A directory is created only when the
        // result equals downloadsDir and external storage is mounted. A saved custom path is
        // returned without any directory check, and the result of mkdirs is not examined.
        String path = getDefaultPrefs().getString(settingDownloadPath, downloadsDir);
        if (downloadsDir.equals(path)) {
            if (PlatformHelper.isExternalStorageMounted()) {
                File dirFile = new File(downloadsDir);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
            }
        }
        return path;
    }

    public static void setUaType(String value) {
        getDefaultEditor().putString(settingUaType, value).apply();
    }

    /**
     * 获取UA
     */
    public static String getUaType() {
        BrowserApplication browserApplication = BrowserApplication.getInstance();
        // The fallback comes from the ua_value_default string resource and is looked up on each
        // call; whenever settingUaType holds a value, that stored value is returned.
        String defUa = browserApplication.getResources().getString(R.string.ua_value_default);
        return getDefaultPrefs().getString(settingUaType, defUa);

    }

    public static void setFontSize(int size) {
        getDefaultEditor().putInt(settingFontSize, size).apply();
    }

    public static void setKeepScreenOn(boolean keepScreenOn) {
        getDefaultEditor().putBoolean(BrowserPrefs.keepScreenOn, keepScreenOn).apply();
    }

    public static boolean isKeepScreenOn() {
        return getDefaultPrefs().getBoolean(keepScreenOn, false);
    }

    /**
     * The lock-screen setting is stored as an int, although its neighbours keepScreenOn and
     * nightMode are booleans.
     */
    public static void setLockScreen(int lockScreen) {
        getDefaultEditor().putInt(BrowserPrefs.lockScreen, lockScreen).apply();
    }

    /**
     * Reads false until setNightMode stores true.
     */
    public static boolean isNightMode() {
        return getDefaultPrefs().getBoolean(nightMode, false);
    }

    public static void setNightMode(boolean nightMode) {
        getDefaultEditor().putBoolean(BrowserPrefs.nightMode, nightMode).apply();
    }

    public static void setBrightFollowSystem(boolean follow) {
        getDefaultEditor().putBoolean(brightFollowSystem, follow).apply();
    }

    public static void setLoadImageAble(boolean can) {
        // Goes through setBooleanPrefRaw. isLoadImageAble falls back to true, so it reads true
        // until false is stored.
        setBooleanPrefRaw(loadImageAble, can);
    }

    /**
     * Despite its parameter name, prefName is a key inside the default file, not a file name.
     */
    public static void setBooleanPrefRaw(String prefName, boolean state) {
        getDefaultEditor().putBoolean(prefName, state).apply();
    }

    public static boolean isLoadImageAble() {
        return getDefaultPrefs().getBoolean(loadImageAble, true);
    }

    /**
     * Reads true until setInitBookmarkFolder(false) is stored.
     */
    public static boolean isInitBookmarkFolder() {
        return getDefaultPrefs().getBoolean(initBookmarkFolder, true);
    }

    public static void setInitBookmarkFolder(boolean shouldInit) {
        getDefaultEditor().putBoolean(initBookmarkFolder, shouldInit).apply();
    }

    /**
     * Reads false until setHasStatisticsInit(true) is stored.
     */
    public static boolean hasStatisticsInit() {
        return getDefaultPrefs().getBoolean(hasStatisticsInit, false);
    }

    public static void setHasStatisticsInit(boolean initialized) {
        getDefaultEditor().putBoolean(hasStatisticsInit, initialized).apply();
    }

    public static void setSwitchVersion(String switchVersionValue) {
        // Same write as going through getDefaultEditor(). getSwitchVersionOrDefault hands back the
        // caller's fallback when the key is absent.
        getDefaultPrefs().edit().putString(switchVersion, switchVersionValue).apply();
    }

    public static String getSwitchVersionOrDefault(String def) {
        return getDefaultPrefs().getString(switchVersion, def);
    }

    public static Boolean getBooleanPrefInName(String prefName, String key) {
        // The result is boxed from a primitive read with fallback false, so it is never null. The
        // file is chosen by getPrefsByName, so an unknown name reads the default file.
        SharedPreferences preferences = BrowserPrefs.getPrefsByName(prefName);
        return preferences.getBoolean(key, false);
    }

    public static void setSearchTaskCompleteHint(int hint) {
        getDefaultEditor().putInt(SearchTaskCompleteHint, hint).apply();
    }

    public static void setOnlineAppTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampOnlineApp, timestamp).apply();
    }

    public static long getOnlineAppTimestamp() {
        // Falls back to 1 like the other timestamp getters, so a stored 0 can be told apart from a
        // key that was never written.
        return getDefaultPrefs().getLong(timestampOnlineApp, 1);
    }

    public static void setHotSiteTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampHotSite, timestamp).apply();
    }

    public static long getHotSiteTimestamp() {
        return getDefaultPrefs().getLong(timestampHotSite, 1);
    }

    public static void setRecommondUrlSetTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampRecommondUrlSet, timestamp).apply();
    }

    public static long getRecommondUrlSetTimestamp() {
        return getDefaultPrefs().getLong(timestampRecommondUrlSet, 1);
    }

    public static void setUrlSetTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampUrlSet, timestamp).apply();
    }

    public static long getUrlSetTimestamp() {
        return getDefaultPrefs().getLong(timestampUrlSet, 1);
    }

    public static void setSearchEngineTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampSearchEngine, timestamp).apply();
    }

    public static long getSearchEngineTimestamp() {
        return getDefaultPrefs().getLong(timestampSearchEngine, 1);
    }

    public static void setWidgetSearchEngineTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampWidgetSearchEngine, timestamp).apply();
    }

    public static long getWidgetSearchEngineTimestamp() {
        return getDefaultPrefs().getLong(timestampWidgetSearchEngine, 1);
    }

    public static void setWelcomeTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampWelcome, timestamp).apply();
    }

    public static long getWelcomeTimestamp() {
        return getDefaultPrefs().getLong(timestampWelcome, 1);
    }

    public static void setBannerTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampBanner, timestamp).apply();
    }

    public static long getBannerTimestamp() {
        return getDefaultPrefs().getLong(timestampBanner, 1);
    }

    public static void setOpenFileDialogTrue() {
        // The open-file-dialog flag is set to true here and to false by clearOpenFileDialog;
        // isShowOpenFileDialog reads false before either has run.
        getDefaultEditor().putBoolean(showOpenFileDialog, true).apply();
    }

    public static void clearOpenFileDialog() {
        getDefaultEditor().putBoolean(showOpenFileDialog, false).apply();
    }

    public static boolean isShowOpenFileDialog() {
        return getDefaultPrefs().getBoolean(showOpenFileDialog, false);
    }

    public static void setAgreeLocation() {
        // Reads first and writes only while the flag is still false, so repeated calls cause no
        // further disk write. No method here sets it back to false, though the public key can
        // still be written through setBooleanPref.
        if (!isAgreeLocation()) {
            getDefaultEditor().putBoolean(BrowserPrefs.agreeLocationKey, true).apply();
        }
    }

    public static void setMainSwitch(int mainSwitch) {
        // The main, hot-keyword, suggested and search-engines switches are ints that each read 0
        // while absent.
        getDefaultEditor().putInt(wkMainSwitch, mainSwitch).apply();
    }

    public static int getMainSwitch() {
        return getDefaultPrefs().getInt(wkMainSwitch, 0);
    }

    public static void setHotKeywordSwitch(int webHotKeywordSwitch) {
        getDefaultEditor().putInt(BrowserPrefs.wkHotKeywordSwitch, webHotKeywordSwitch).apply();
    }

    public static int getHotKeywordSwitch() {
        return getDefaultPrefs().getInt(wkHotKeywordSwitch, 0);
    }

    public static void setSearchHotWordsTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampSearchHotWords, timestamp).apply();
    }

    public static long getSearchHotWordsTimestamp() {
        return getDefaultPrefs().getLong(timestampSearchHotWords, 1);
    }

    public static void setSuggestedSwitch(int webSuggestedSwitch) {
        getDefaultEditor().putInt(wkSuggestedSwitch, webSuggestedSwitch).apply();
    }

    public static int getSuggestedSwitch() {
        return getDefaultPrefs().getInt(BrowserPrefs.wkSuggestedSwitch, 0);
    }

    public static void setSearchEnginesSwitch(int webSearchEnginesSwitch) {
        getDefaultEditor().putInt(BrowserPrefs.wkSearchEnginesSwitch, webSearchEnginesSwitch).apply();
    }

    public static int getSearchEnginesSwitch() {
        return getDefaultPrefs().getInt(BrowserPrefs.wkSearchEnginesSwitch, 0);
    }

    public static void setChannelSwitch(int channelModel) {
        // Stored as an int under channelSwitch, and getChannelSwitch reads 0 while absent.
        getDefaultEditor().putInt(BrowserPrefs.channelSwitch, channelModel).apply();
    }

    public static int getChannelSwitch() {
        return getDefaultPrefs().getInt(channelSwitch, 0);
    }

    public static void setSearchCardTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampSearchCard, timestamp).apply();
    }

    public static long getSearchCardTimestamp() {
        return getDefaultPrefs().getLong(BrowserPrefs.timestampSearchCard, 1);
    }

    public static void setCardBtnText(String text) {
        getDefaultEditor().putString(cardBtnText, text).apply();
    }

    public static String getCardBtnText() {
        // Falls back to "", so an absent button text reads the same as one stored as an empty
        // string.
        return getDefaultPrefs().getString(BrowserPrefs.cardBtnText, "");
    }

    public static void setCardBtnTextTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampCardBtnText, timestamp).apply();
    }

    public static long getCardBtnTextTimestamp() {
        return getDefaultPrefs().getLong(BrowserPrefs.timestampCardBtnText, 1);
    }

    public static void setCardBtnTextColor(int color) {
        getDefaultEditor().putInt(BrowserPrefs.cardBtnTextColor, color).apply();
    }

    public static int getCardBtnTextColor() {
        // Falls back to -1 rather than the 0 used by most int getters here.
        return getDefaultPrefs().getInt(BrowserPrefs.cardBtnTextColor, -1);
    }

    public static void setCardListTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampCardList, timestamp).apply();
    }

    public static long getCardListTimestamp() {
        return getDefaultPrefs().getLong(BrowserPrefs.timestampCardList, 1);
    }

    public static void setWebCoreType(int type) {
        getDefaultEditor().putInt(BrowserPrefs.webCoreType, type).apply();
    }

    public static int getWebCoreType() {
        // Falls back to -1 when absent, so a never-set core type differs from a stored 0.
        return getDefaultPrefs().getInt(BrowserPrefs.webCoreType, -1);
    }

    public static void setWebSiteChannelTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampWebSiteChannel, timestamp).apply();
    }

    public static long getWebSiteChannelTimestamp() {
        return getDefaultPrefs().getLong(timestampWebSiteChannel, 1);
    }

    public static void setHotTopicNewTime(String newTime) {
        getDefaultEditor().putString(BrowserPrefs.hotTopicNewTime, newTime).apply();
    }

    public static String getHotTopicNewTime() {
        // Kept as a string with fallback "0", unlike the timestamp keys, which are stored as
        // longs.
        return getDefaultPrefs().getString(BrowserPrefs.hotTopicNewTime, "0");
    }

    public static void setSwitchVersionTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampSwitchVersion, timestamp).apply();
    }

    public static long getSwitchVersionTimestamp() {
        return getDefaultPrefs().getLong(timestampSwitchVersion, 1);
    }

    public static void setSearchLikeWordsTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampSearchLikeWords, timestamp).apply();
    }

    public static long getSearchLikeWordsTimestamp() {
        return getDefaultPrefs().getLong(BrowserPrefs.timestampSearchLikeWords, 1);
    }

    public static void setSearchLikeWordsRecomTimestamp(long timestamp) {
        getDefaultEditor().putLong(timestampSearchLikeWordsRecom, timestamp).apply();
    }

    public static long getSearchLikeWordsRecomTimestamp() {
        return getDefaultPrefs().getLong(timestampSearchLikeWordsRecom, 1);
    }

    public static void setUpdateWebcardTime(long time) {
        getDefaultEditor().putLong(updateWebcardTime, time).apply();
    }

    public static long getUpdateWebcardTime() {
        // Falls back to 0, not 1 like the timestamp getters above.
        return getDefaultPrefs().getLong(updateWebcardTime, 0);
    }

    public static void setTurboProxyStatus(boolean status) {
        getDefaultEditor().putBoolean(BrowserPrefs.turboProxyStatus, status).apply();
    }

    public static boolean isTurboProxyStatus() {
        // Both turbo flags, proxy status and adblock, read true before their first write.
        return getDefaultPrefs().getBoolean(turboProxyStatus, true);
    }

    public static void setTurboAdblock(boolean turboAdblock) {
        getDefaultEditor().putBoolean(BrowserPrefs.turboAdblock, turboAdblock).apply();
    }

    public static boolean isTurboAdblock() {
        return getDefaultPrefs().getBoolean(BrowserPrefs.turboAdblock, true);
    }

    public static void setTurboTotalAdblockNum(long turboTotalAdblockNum) {
        // Each turbo counter setter overwrites the stored long. Nothing in this class adds to the
        // previous value, so a caller that wants a running total must read, add and store it.
        getDefaultEditor().putLong(BrowserPrefs.turboTotalAdblockNum, turboTotalAdblockNum).apply();
    }

    public static long getTurboTotalAdblockNum() {
        return getDefaultPrefs().getLong(BrowserPrefs.turboTotalAdblockNum, 0);
    }

    public static void setTurboTotalCompressedSize(long turboTotalCompressedSize) {
        getDefaultEditor().putLong(BrowserPrefs.turboTotalCompressedSize, turboTotalCompressedSize).apply();
    }

    public static long getTurboTotalCompressedSize() {
        return getDefaultPrefs().getLong(BrowserPrefs.turboTotalCompressedSize, 0);
    }

    public static void setTurboTotalUncompressedSize(long turboTotalUncompressedSize) {
        getDefaultEditor().putLong(BrowserPrefs.turboTotalUncompressedSize, turboTotalUncompressedSize).apply();
    }

    public static long getTurboTotalUncompressedSize() {
        return getDefaultPrefs().getLong(BrowserPrefs.turboTotalUncompressedSize, 0);
    }

    public static void setTurboDay(long turboDay) {
        getDefaultEditor().putLong(BrowserPrefs.turboDay, turboDay).apply();
    }

    public static long getTurboDay() {
        // Turbo day and both per-day sizes read 0 while absent.
        return getDefaultPrefs().getLong(BrowserPrefs.turboDay, 0);
    }

    public static void setTurboDayCompressedSize(long turboDayCompressedSize) {
        getDefaultEditor().putLong(BrowserPrefs.turboDayCompressedSize, turboDayCompressedSize).apply();
    }

    public static long getTurboDayCompressedSize() {
        return getDefaultPrefs().getLong(BrowserPrefs.turboDayCompressedSize, 0);
    }

    public static void setTurboDayUncompressedSize(long turboDayUncompressedSize) {
        getDefaultEditor().putLong(BrowserPrefs.turboDayUncompressedSize, turboDayUncompressedSize).apply();
    }

    public static long getTurboDayUncompressedSize() {
        return getDefaultPrefs().getLong(BrowserPrefs.turboDayUncompressedSize, 0);
    }

    public static void setHotSiteDownloadCompletePkgNames(Set<String> pkgNames) {
        // The key is written as a literal here and again in the getter, so both spellings must
        // stay identical. The write uses commit() through saveStringSet.
        BrowserPrefs.saveStringSet("HOT_SITE_DOWNLOAD_COMPLETE_PKG_NAME", pkgNames);
    }

    public static Set<String> getHotSiteDownloadCompletePkgNames() {
        // Returns the set from getStringSetPref without copying it in this method; an absent key
        // gives an empty set.
        return BrowserPrefs.getStringSetPref("HOT_SITE_DOWNLOAD_COMPLETE_PKG_NAME");
    }

    public static boolean isExited() {
        // Falls back to true, so before setExited is first called the state reads as exited.
        return getDefaultPrefs().getBoolean(BrowserPrefs.exited, true);
    }

    public static void setExited(boolean exited) {
        getDefaultEditor().putBoolean(BrowserPrefs.exited, exited).apply();
    }

    public static void setBrowserLastInvisibleTime() {
        // Stamps System.currentTimeMillis() into the info_stream file; getBrowserLastInvisibleTime
        // returns 0 before the first stamp.
        getInfoStreamEditor().putLong(browserLastInvisibleTime, System.currentTimeMillis()).apply();
    }

    public static long getBrowserLastInvisibleTime() {
        return getInfoStreamPrefs().getLong(browserLastInvisibleTime, 0);
    }

    public static void saveLastQuiteTime() {
        // Takes the time from DateRanges.getCurrentTime(), unlike setBrowserLastInvisibleTime,
        // which calls System.currentTimeMillis() directly.
        long curTime = DateRanges.getCurrentTime();
        getDefaultEditor().putLong(BrowserPrefs.lastQuiteTime, curTime).apply();
    }

    public static long getLastQuiteTime() {
        return getDefaultPrefs().getLong(BrowserPrefs.lastQuiteTime, 0);
    }

    public static void setOssafeSwitch(int ossafeSwitch) {
        getDefaultEditor().putInt(BrowserPrefs.ossafeSwitch, ossafeSwitch).apply();
    }

    public static int getOssafeSwitch() {
        return getDefaultPrefs().getInt(BrowserPrefs.ossafeSwitch, 0);
    }

    public static void setArticleCommentSwitch(int articleCommentSwitch) {
        getDefaultEditor().putInt(BrowserPrefs.articleCommentSwitch, articleCommentSwitch).apply();
    }

    public static boolean saveBootpageAdEnable(boolean bootpageAdEnable) {
        // Writes with commit() and returns its result, which is true when the file was written, so
        // the caller knows the write finished before it continues.
        return getDefaultEditor().putBoolean(BrowserPrefs.bootpageAdEnable, bootpageAdEnable).commit();
    }

    public static boolean isBootpageAdEnable() {
        return getDefaultPrefs().getBoolean(BrowserPrefs.bootpageAdEnable, false);
    }

    public static void setTurboImageMode(int turboImageModel) {
        getDefaultEditor().putInt(BrowserPrefs.turboImageMode, turboImageModel).apply();
    }

    /**
     * Reads 0 while absent; setTurboSwitch writes the same key.
     */
    public static int getTurboSwitch() {
        return getDefaultPrefs().getInt(BrowserPrefs.turboSwitch, 0);
    }

    public static void setTurboSwitch(int turboSwitch) {
        getDefaultEditor().putInt(BrowserPrefs.turboSwitch, turboSwitch).apply();
    }

    public static void setRecordX5Core(boolean record) {
        getDefaultEditor().putBoolean(recordX5Core, record).apply();
    }

    public static boolean isRecordX5Core() {
        return getDefaultPrefs().getBoolean(recordX5Core, false);
    }

    public static void setSitemailPageNumAlt(int sitemailPageNum) {
        // Two separate site-mail page counters under different keys; both getters read 1 while
        // absent.
        getDefaultEditor().putInt(sitemailPageNumKeyAlt, sitemailPageNum).apply();
    }

    public static void setSitemailPageNum(int sitemailPageNum) {
        getDefaultEditor().putInt(sitemailPageNumKey, sitemailPageNum).apply();
    }

    public static int getSitemailPageNumAlt() {
        return getDefaultPrefs().getInt(sitemailPageNumKeyAlt, 1);
    }

    public static int getSitemailPageNum() {
        return getDefaultPrefs().getInt(sitemailPageNumKey, 1);
    }

    public static void setHasSiteMailNextPages(boolean hasNextPages) {
        getDefaultEditor().putBoolean(hasSiteMailNextPages, hasNextPages).apply();
    }

    public static void setHasSystemNoticeNextPages(boolean hasNextPages) {
        getDefaultEditor().putBoolean(hasSystemNoticeNextPages, hasNextPages).apply();
    }

    public static boolean isAllowRequestSiteMail() {
        // Reads false until setAllowRequestSiteMail(true) is stored.
        return getDefaultPrefs().getBoolean(allowRequestSiteMail, false);
    }

    public static void setAllowRequestSiteMail(boolean isallow) {
        getDefaultEditor().putBoolean(allowRequestSiteMail, isallow).apply();
    }

    public static boolean isDownloadAutoInstall() {
        // Reads false until setDownloadAutoInstall(true) is stored.
        return getDefaultPrefs().getBoolean(downloadAutoInstall, false);
    }

    public static void setDownloadAutoInstall(boolean autoInstall) {
        getDefaultEditor().putBoolean(downloadAutoInstall, autoInstall).apply();
    }

    public static long getRequestAdRuleTime() {
        // Falls back to 0 when no request time was stored.
        return getDefaultPrefs().getLong(requestAdRuleTime, 0);
    }

    public static void setRequestAdRuleTime(long requestAdRuleTime) {
        getDefaultEditor().putLong(BrowserPrefs.requestAdRuleTime, requestAdRuleTime).apply();
    }

    public static void setOfflinePath(String offlinePathStr) {
        getDefaultEditor().putString(offlinePath, offlinePathStr).apply();
    }

    public static boolean isInstallAutoDelete() {
        // Falls back to true, so installed packages are marked for auto-delete until false is
        // stored.
        return getDefaultPrefs().getBoolean(installAutoDelete, true);
    }

    public static void setInstallAutoDelete(boolean delete) {
        getDefaultEditor().putBoolean(installAutoDelete, delete).apply();
    }

    public static void setUrlJumpAppWhiteList(Set<String> whiteList) {
        // The four list setters each replace the whole stored string set under their key with
        // apply(); none of them merges with the previous contents.
        getDefaultEditor().putStringSet(urlJumpAppWhiteList, whiteList).apply();
    }

    public static void setWebWhiteListSet(Set<String> whiteList) {
        getDefaultEditor().putStringSet(webWhiteListSet, whiteList).apply();
    }

    public static void setSearchUrlPatternsList(Set<String> searchPatternsList) {
        getDefaultEditor().putStringSet(searchUrlPatternsList, searchPatternsList).apply();
    }

    public static void setReturnToBackgroundList(Set<String> list) {
        getDefaultEditor().putStringSet(returnToBackgroundList, list).apply();
    }

    public static void setInfoStreamLaunchTag(boolean launchTag) {
        // The launch tag lives in the info_stream file; isInfoStreamLaunchTag reads false before
        // the first write.
        getInfoStreamEditor().putBoolean(BrowserPrefs.infoStreamLaunchTag, launchTag).apply();
    }

    public static boolean isInfoStreamLaunchTag() {
        return getInfoStreamPrefs().getBoolean(BrowserPrefs.infoStreamLaunchTag, false);
    }

    public static String getSearchwordDownloadValue(String key) {
        // Reads from the searchword_download_list file, where each entry is its own key; an absent
        // key gives emptyString.
        return getPrefsByName(searchwordDownloadListPrefsName).getString(key, emptyString);
    }

    public static void setSpDepLnkFlag(String key, boolean isDep) {
        // Encodes the flag as 1 for true and 2 for false, which leaves 0 for a key never written.
        // E.g. setSpDepLnkFlag("k", false) then getSpDepLnkInt("k") returns 2. commit() finishes
        // the disk write before this method returns.
        BrowserPrefs.getPrefsByName(spDepLnkPrefsName).edit().putInt(key, isDep ? 1 : 2).commit();
    }

    public static int getSpDepLnkInt(String key) {
        // Returns 0 for an unknown key, 1 after a true flag and 2 after a false flag.
        return BrowserPrefs.getPrefsByName(spDepLnkPrefsName).getInt(key, 0);
    }

    public static void clearSpDepLnk() {
        // Clears every key in the sp_dep_lnk file, so afterwards getSpDepLnkInt returns 0 for each
        // of them.
        BrowserPrefs.getPrefsByName(spDepLnkPrefsName).edit().clear().apply();
    }

    public static void setSearchwordDownloadValue(String key, String pkgName) {
        getPrefsByName(searchwordDownloadListPrefsName).edit().putString(key, pkgName).apply();
    }

    public static void removeSearchwordDownload(String key) {
        // Removes only this one entry from the searchword_download_list file; later reads of that
        // key return emptyString.
        getPrefsByName(searchwordDownloadListPrefsName).edit().remove(key).apply();
    }

    public static void setAdsDataSource(int source) {
        getDefaultEditor().putInt(adsDataSource, source).apply();
    }

    public static int getWeatherSwitch() {
        return getDefaultPrefs().getInt(weatherSwitch, 0);
    }

    public static void setWeatherSwitch(int weatherSwitch) {
        getDefaultEditor().putInt(BrowserPrefs.weatherSwitch, weatherSwitch).apply();
    }

    public static int getDownloadNetworkChange() {
        // Falls back to 1, not 0, when absent.
        return getDefaultPrefs().getInt(downloadNetworkChange, 1);
    }

    public static void setDownloadNetworkChange(int downloadNetworkChange) {
        getDefaultEditor().putInt(BrowserPrefs.downloadNetworkChange, downloadNetworkChange).apply();
    }

    public static void saveSplashAds(String json) {
        // Writes the JSON first and then logs the whole string at error level; the two banner-ad
        // savers below log before they write.
        getDefaultEditor().putString(splashAdsJson, json).apply();
        Log.e("splashAds", "saveSplashAds " + json);
    }

    public static void setAddLpluginSearch() {
        // These setters only ever store true, and isAddLpluginSearch and isAddLpluginInfo read
        // false until then.
        getDefaultEditor().putBoolean(addLpluginSearch, true).apply();
    }

    public static boolean isAddLpluginSearch() {
        return getDefaultPrefs().getBoolean(addLpluginSearch, false);
    }

    public static void setAddLpluginInfo() {
        getDefaultEditor().putBoolean(addLpluginInfo, true).apply();
    }

    public static boolean isAddLpluginInfo() {
        return getDefaultPrefs().getBoolean(addLpluginInfo, false);
    }

    public static void setDisplaySearchCard(boolean displaySearchCard) {
        getDefaultEditor().putBoolean(BrowserPrefs.displaySearchCard, displaySearchCard).apply();
    }

    public static void setLpluginSearchSwitch(int isOpened) {
        getDefaultEditor().putInt(lpluginSearchSwitch, isOpened).apply();
    }

    public static void setLpluginInfoSwitch(int isOpened) {
        getDefaultEditor().putInt(lpluginInfoSwitch, isOpened).apply();
    }

    public static void setSpeechSearchSwitch(int speechSearchSwitch) {
        getDefaultEditor().putInt(BrowserPrefs.speechSearchSwitch, speechSearchSwitch).apply();
    }

    public static boolean isShowFlowDialog() {
        // Falls back to true, so the flow dialog flag reads true until false is stored.
        return getDefaultPrefs().getBoolean(showFlowDialog, true);
    }

    public static void setShowFlowDialog(boolean isShowFlowDialog) {
        getDefaultEditor().putBoolean(showFlowDialog, isShowFlowDialog).apply();
    }

    //保存banner广告 信息流版面
    public static void saveInfoStreamBannerAds(String json) {
        Log.e("infoStreamBannerAds", "saveBannerAds " + json);
        getDefaultEditor().putString(infoStreamAds, json).apply();
    }

    //保存banner广告 卡片版面
    public static void saveCardBannerAds(String json) {
        Log.e("cardBannerAds", "saveBannerAds " + json);
        getDefaultEditor().putString(cardBannerAds, json).apply();
    }

    public static void setInfoStreamLaunchTypeAndTag(int type) {
        // Two separate apply() writes to the info_stream file: the launch type goes first, then
        // setInfoStreamLaunchTag(true) uses a second editor. Storing a type this way therefore
        // always sets the tag as well.
        getInfoStreamEditor().putInt(BrowserPrefs.infoStreamLaunchTypeKey, type).apply();
        setInfoStreamLaunchTag(true);
    }

    public static int getInfoStreamLaunchType() {
        // Falls back to 1 while no launch type is stored.
        return getInfoStreamPrefs().getInt(BrowserPrefs.infoStreamLaunchTypeKey, 1);
    }

    public static void setNoviceGuideSwitch(int noviceGuideSwitch) {
        getDefaultEditor().putInt(BrowserPrefs.noviceGuideSwitch, noviceGuideSwitch).apply();
    }

    public static void setUsercenterTextSwitch(int switchValue) {
        getDefaultEditor().putInt(BrowserPrefs.usercenterTextSwitch, switchValue).apply();
    }

    public static long getInfoStreamLaunchTime() {
        // Falls back to the current time, so before setInfoStreamLaunchTime has run, an elapsed
        // time measured from this value is about 0.
        return getInfoStreamPrefs().getLong(BrowserPrefs.infoStreamLaunchTime, System.currentTimeMillis());
    }

    public static void setInfoStreamLaunchTime() {
        getInfoStreamEditor().putLong(BrowserPrefs.infoStreamLaunchTime, System.currentTimeMillis()).apply();
    }

    public static int getUsercenterTextSwitch() {
        // Falls back to 1, unlike most int switches here, which read 0 while absent.
        return getDefaultPrefs().getInt(BrowserPrefs.usercenterTextSwitch, 1);
    }

    public static void setZhangyueSwitch(int zhangyueSwitch) {
        getDefaultEditor().putInt(BrowserPrefs.zhangyueSwitch, zhangyueSwitch).apply();
    }

    public static void setInterruptEvent(HashSet<String> interruptEvent) {
        // Stored through saveStringSet, so the write is a blocking commit().
        BrowserPrefs.saveStringSet(BrowserPrefs.interruptEvent, interruptEvent);
    }

    public static HashSet<String> getInterruptEvent() {
        // Casts the stored set to HashSet without copying it in this method; an absent key gives
        // an empty set.
        return (HashSet) BrowserPrefs.getStringSetPref(BrowserPrefs.interruptEvent);
    }

    public static void setPlatformAdsSwitch(int switchValue) {
        getDefaultEditor().putInt(platformAdsSwitch, switchValue).apply();
    }

    public static int getPlatformAdsSwitch() {
        return getDefaultPrefs().getInt(platformAdsSwitch, 0);
    }

    public static void setCcSdkSwitch(int isOpened) {
        getDefaultEditor().putInt(ccSdkSwitch, isOpened).apply();
    }

    public static void setAdvertInterceptSwitch(int isOpened) {
        getDefaultEditor().putInt(advertInterceptSwitch, isOpened).apply();
    }

    public static void saveActivePushExpenseId(String activePushExpenseId) {
        // Copies the stored set into a new HashSet before adding, because the set returned by
        // getStringSet must not be modified. Adding an id that is already present leaves the set
        // unchanged, but it is still committed.
        HashSet<String> expenseIdsOld = (HashSet) BrowserPrefs.getStringSetPref(BrowserPrefs.activePushExpenseIds);
        HashSet<String> expenseIdsNew = new HashSet<>();
        expenseIdsNew.addAll(expenseIdsOld);
        expenseIdsNew.add(activePushExpenseId);
        BrowserPrefs.saveStringSet(BrowserPrefs.activePushExpenseIds, expenseIdsNew);
    }

    public static void clearActivePushExpenseIds() {
        // Stores an empty set rather than removing the key; getActivePushExpenseIds returns an
        // empty set in both cases.
        HashSet<String> expenseIdsNew = new HashSet<>();
        BrowserPrefs.saveStringSet(BrowserPrefs.activePushExpenseIds, expenseIdsNew);
    }

    public static Set<String> getActivePushExpenseIds() {
        return BrowserPrefs.getStringSetPref(BrowserPrefs.activePushExpenseIds);
    }

    public static void setUserGuideIsShow(int isShow) {
        getDefaultEditor().putInt(BrowserPrefs.userGuideIsShow, isShow).apply();
    }

    public static int getUserGuideIsShow() {
        // Reads 0 until setUserGuideIsShow stores a value.
        return getDefaultPrefs().getInt(BrowserPrefs.userGuideIsShow, 0);
    }


}
