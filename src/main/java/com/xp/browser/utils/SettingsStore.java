/*
 * Keeps browser settings in two private SharedPreferences files, the default one and a separate
 * "NoRecovery" one, behind static getters and setters keyed by string constants, each getter
 * supplying its own default when a key is absent. It also builds storage paths from string
 * resources once when the class is initialized, and some getters create those directories on
 * demand. Setters either commit synchronously or apply asynchronously, chosen per setting.
 * migrateRootFolder renames an old root folder, rewrites download records through loadDownloadInfo
 * and repoints the stored download path. clearDefaultPrefs wipes only the default file, so
 * NoRecovery values outlive it.
 */
package com.xp.browser.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.ly.abp.AbpConfig;
import com.lorlenix.download.core.DownloadDbHelper;
import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.config.PlatformHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


/**
 * All members are static; every preference accessor goes through getDefaultPrefs or
 * getNoRecoveryPrefs, so each needs BrowserApplication.getInstance() to return the running
 * application.
 */
public final class SettingsStore {

  /**
   * Shared defaults for the generic helpers: disabledFlag feeds getBooleanOrFalse, emptyString
   * feeds getStringOrEmpty, zeroInt feeds getNoRecoveryInt, zeroLong feeds getLongOrZero and
   * getNoRecoveryLong, and one is the news type default.
   */
  public final static int defaultZero = 0;
  public final static boolean disabledFlag=false;

  public final static String emptyString="";
  public final static int zeroInt=0;
  public final static long zeroLong=0L;

  public final static int maxLimit=100;
  public final static int one=1;
  /**
   * File name of the default preferences; every key not routed to the NoRecovery file lands here
   * and is erased by clearDefaultPrefs.
   */
  private static final String defaultPrefsName = "LorlenixBrowser";
  /**
   * Second preferences file that clearDefaultPrefs never touches, used for first-start, exit,
   * red-dot, upgrade and some counter flags.
   */
  public static final String noRecoveryPrefsName = "NoRecovery";

  /**
   * Ends with a separator, so the derived paths below append a resource name directly; it is
   * computed once at class initialization and never refreshed.
   */
  private final static String rootPath=
          Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
          +AppUiUtils.getAppString(R.string.root_path)+File.separator;
  /**
   * Public DCIM directory with a trailing separator; only the image download default is built on
   * it.
   */
  private final static String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator;
  /**
   * Default download folder, returned by getDownloadPath while no custom path is stored.
   */
  private static final String downloadPath = rootPath +AppUiUtils.getAppString(R.string.download_path);
  private static final String imageDownloadPath = dcimPath+AppUiUtils.getAppString(R.string.image_download_path);
  private static final String pushPath =rootPath+AppUiUtils.getAppString(R.string.push_path);
  private final static String weatherDbPath =rootPath+AppUiUtils.getAppString(R.string.weather_db_path);
  private final static String offlineWebPath=rootPath+AppUiUtils.getAppString(R.string.offline_web_path);

  /**
   * The string values below are the keys actually stored on disk; changing a value orphans data
   * already saved under the old text, while renaming a constant does not.
   */
  private static final String launcherIconKey ="key_laucncher_icon";

  public static final String fullScreenKey="full_screen";

  public static final String agreeLocationKey="key_agree_location";

  public static final String incognitoKey="key_incognito";

  public static final String titleBarShowKey="title_bar_show";

  public static final String lockScreenKey="lock_screen";
  public static final String nightModeKey="night_mode";
  public static final String loadImageAbleKey="key_load_image_able";
  public static final String noImageModeKey="no_image_mode";
  public static final String longScreenBrightnessKey="key_long_screem_brightness";
  public static final String baseVersionKey="key_base_version";
  public static final String hasStartKey="key_has_start";
  public static final String browserForceScaleKey = "key_setting_browser_force_scale_value";
  public static final String browserUaKey="setting_browser_ua";
  public static final String versionCodeKey="key_versioncode";
  public static final String newVersionCodeKey="key_new_version_code";
  public static final String newVersionNameKey="key_new_version_name";
  public static final String updateEveryDayKey="key_update_every_day";
  public static final String updateEveryHalfHourKey="key_update_every_half_hour";
  public static final String updateEveryOneHourKey="key_update_every_one_hour";
  public static final String exitOuterCallKey="exit_outer_call";

  public static final String downloadPathSettingKey="setting_download_path";

  public static final String imageDownloadPathKey="image_download_path";

  public static final String fontSizeKey="setting_font_size";

  public static final String lastWeatherRequestTimeKey="last_weather_request_time";

  public static final String gdtSwitchKey="gdt_switch";

  private static final String fmobNovelAdSwitchKey="key_fmob_novel_ad_switch";

  public static final String splashPromptDialogShowedKey="key_splash_prompt_dialog_showed";

  public static final String switchNewsTypeKey="key_switch_news_type";

  public static final String deepLinkNoTipOkKey="key_deep_link_do_no_tip_ok";

  public static final String deepLinkNoTipCancelKey="key_deep_link_do_no_tip_cancel";

  public final static String rootSwitchKey="root_switch";

  private final static String webeyeSwitchKey="webeye_switch";

  public final static String webeyeKey="key_setting_webeye";

  /**
   * The delay, end and start getters use these same texts as literals, so both forms address one
   * stored entry.
   */
  public final static String delayTimeKey="delay_time";

  public final static String endTimeKey="end_time";

  public final static String startTimeKey="start_time";

  private static final String webeyeInitKey="webeye_init";

  public static final String quitPromptKey="key_quit_prompt";

  private static final String fastSearchKey="key_fast_search";

  public static final String volumeTurnPageKey="key_volume_turn_page";

  private static final String networkChangeKey="key_network_change";

  public static final String lastQuiteTimeKey="key_last_quite_time";

  public static final String clearDataHistoryKey="key_clear_data_history";

  public static final String clearDataInputKey="key_clear_data_input";

  public static final String clearDataFormKey="key_clear_data_form";

  public static final String clearDataCookiesKey="key_clear_data_cookies";

  public static final String clearDataCacheKey="key_clear_data_cache";

  private static final String exitedKey="exited";

  public static final String searchEngineKey="setting_search_engine";

  public static final String crashRecoveryValueKey="key_setting_crash_recovery_value";

  public static final String crashRecoveryFirstUseKey="key_setting_crash_recovery_is_first_use";

  public static final String firstStartKey="key_first_start";
  private static final String adBlockSwitchKey= "key_ad_block_switch";

  private static final String shareRedKey="key_share_red";

  private static final String mainSwitchKey="main_switch";

  /**
   * Same text as the literal passed by setUpgradeFlag and isUpgradeFlag, which store it in the
   * NoRecovery file.
   */
  private static final String upgradeFlagKey="key_upgrade_flag";

  /**
   * isMessageSwitchOn and setMessageSwitch use this same text as a literal.
   */
  private static final String messageSwitchKey="key_message_switch";

  /**
   * getReceiveRootTime and setReceiveRootTime use this same text as a literal.
   */
  public static final String receiveRootTimeKey="key_receive_root_time";

  public final static String onlineAppTimestampKey = "timestamp_onlineapp";

  private static final String networkDownloadKey = "key_download_network_change";

  private static final String firstRequestChannelListKey = "first_request_channellist";

  public static final String offlineWebKey = "offlin_web";

  private static final String settingRedKey = "key_setting_red";

  private static final String nightModeRedKey = "key_night_mode_red";

  private static final String lastPausedKey = "last_paused";

  private static final String lastRecoveredKey = "last_recovered";
  public static final String bannerDeleteTimeKey="banner_delete_time";

  private static final String showOpenFileDialogKey = "key_show_open_file_dialog";

  private static final String novelFirstDisplayKey = "key_novel_first_display_v2";

  private static final String novelFirstOperateKey = "key_novel_first_operate";

  public static final String requestDauTimestampKey = "key_request_dau_timestamp";

  private static final String createBookmarkFolderKey = "key_create_bookmark_folder";

  private static final String splashDisplayTimesKey = "key_splash_display_times";

  private static final String splashAdCloseKey = "key_splash_ad_close";

  private static final String splashFirstDisplayTimeKey = "key_splash_first_display_time";

  public static final String limitTimesTimestampKey="key_limit_times_timestamp";

  public static final String limitTimesKey = "key_limit_times";

  public static final String limitTimesUsedKey = "key_limit_times_used";

  public static final String hotfixVersionKey = "key_hotfix_version";

  public static final String wlanAutoDownloadKey = "key_wlan_auto_download";

  public static final String downloadPathKey="download_path";

  public static final String associateWordTimestampKey = "timestamp_associate_word";
  public static final String associateAppTimestampKey = "timestamp_associate_app";
  public static final String searchEngineTimestampKey = "timestamp_search_engine";
  public static final String searchHotWordsTimestampKey = "timestamp_search_hot_words";
  public static final String appUpTimestampKey = "timestamp_appup";
  public static final String channelListTimestampKey = "timestamp_channel_list";
  public static final String sceneryTimestampKey = "timestamp_scenery";
  public static final String hotSiteTimestampKey = "timestamp_hotSite";
  public static final String bannerTimestampKey = "timestamp_banner";
  /**
   * Both splash ad constants hold the same text, so writing through either one overwrites the
   * other.
   */
  public static final String splashAdTimestampKey = "timestamp_splash_ad";
  public static final String splashAdTimestampNameKey = "timestamp_splash_ad";
  public static final String weatherTimestampKey = "timestamp_weather";
  public static final String switchTimestampKey = "timestamp_switch";
  public static final String websiteTimestampKey = "timestamp_website";
  public static final String hotSiteDuplicateTimestampKey = "key_timestamp_hotsite_duplicate";
  public static final String websiteDuplicateTimestampKey = "key_timestamp_website_duplicate";

  public static final String recommendUrlTimestampKey = "timestamp_recommond_url_set";

  /**
   * The auto value is stored in the NoRecovery file and the manual value in the default file; both
   * getters shift the stored number by one.
   */
  public static final String displayPriorityAutoKey = "DisplayPriority_auto_cardinal";
  public static final String displayPriorityManualKey = "DisplayPriority_manual_cardinal";

  /**
   * Falls back to the built-in offline web path; unlike the push and weather getters it never
   * creates the folder.
   */
  public static String getOfflineWeb() {
    return getStringValue(offlineWebKey,offlineWebPath);
  }

  /**
   * Reads true until setCreateBookmarkFolder(false) is saved.
   */
  public static boolean isCreateBookmarkFolder() {
    return getBooleanValue(createBookmarkFolderKey, true);
  }

  public static void setCreateBookmarkFolder(boolean isCreateBookmarkFolder) {
    getDefaultEditor().putBoolean(SettingsStore.createBookmarkFolderKey, isCreateBookmarkFolder).commit();
  }

  /**
   * Defaults to 1 when nothing has been stored.
   */
  public static int getDownloadNetworkChange() {
    return getIntValue(networkDownloadKey, 1);
  }

  public static void setDownloadNetworkChange(int downloadNetworkChange) {
    getDefaultEditor().putInt(SettingsStore.networkDownloadKey, downloadNetworkChange).commit();
  }

  public static boolean isForceScale() {
    return getDefaultPrefs().getBoolean(browserForceScaleKey, false);
  }

  public static boolean isCrashRecoveryEnabled() {
    return getDefaultPrefs().getBoolean(crashRecoveryValueKey, true);
  }

  /**
   * Kept in the NoRecovery file, so the flag survives clearDefaultPrefs.
   */
  public static void setUpgradeFlag(boolean upgradeFlag) {
    putNoRecoveryBoolean("key_upgrade_flag", upgradeFlag);
  }

  public static void setFullScreen(boolean fullscreen) {
    getDefaultEditor().putBoolean(SettingsStore.fullScreenKey, fullscreen).commit();
  }

  /**
   * Creates the folder on each call when missing; the mkdirs result is ignored, so the returned
   * path is not guaranteed to exist.
   */
  public static String getPushPath() {
    File file = new File(pushPath);
    if(!file.exists()) {
      file.mkdirs();
    }
    return pushPath;
  }

  /**
   * Fetches the preferences object from the application on every call instead of caching it.
   */
  public static SharedPreferences getDefaultPrefs() {
    return BrowserApplication.getInstance().getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
  }

  public static long getReceiveRootTime() {
    return getDefaultPrefs().getLong("key_receive_root_time", 0);
  }

  public static void setReceiveRootTime(long receiveRootTime) {
    // apply queues the write asynchronously, while the commit-based setters block until the write
    // finishes.
    getDefaultEditor().putLong("key_receive_root_time", receiveRootTime).apply();
  }

  public static boolean isMessageSwitchOn() {
    return getDefaultPrefs().getBoolean("key_message_switch", true);
  }

  /**
   * Returns 0 until saveLastQuitTime has run once.
   */
  public static long getLastQuitTime() {
    return getLongValue(SettingsStore.lastQuiteTimeKey, SettingsStore.zeroLong);
  }

  public static void setMessageSwitch(boolean isOn) {
    getDefaultEditor().putBoolean("key_message_switch", isOn).apply();
  }

  /**
   * delay, end and start times all read 0 when unset.
   */
  public static int getDelayTime() {
    return getDefaultPrefs().getInt("delay_time", 0);
  }

  public static long getEndTime() {
    return getDefaultPrefs().getLong("end_time", 0);
  }

  public static long getStartTime() {
    return getDefaultPrefs().getLong("start_time", 0);
  }

  public static boolean isAgreeLocation() {
    return getBooleanValue(agreeLocationKey, false);
  }

  /**
   * Only the value 1 counts as on in isMainSwitchOn; 0, the default, and any other number count as
   * off.
   */
  public static int getMainSwitch() {
    return getDefaultPrefs().getInt(mainSwitchKey, 0);
  }

  public static void setNightMode(boolean isOpen) {
    getDefaultEditor().putBoolean(nightModeKey, isOpen).commit();
  }

  /**
   * Same effect as putDefaultBoolean; both write to the default file and commit.
   */
  public static void putDefaultBooleanFlag(String key, boolean value) {
    getDefaultEditor().putBoolean(key, value).commit();
  }

  public static void setTitleBarShow(boolean isShow) {
    putDefaultBooleanFlag(titleBarShowKey, isShow);
  }

  public static void setLauncherIcon(boolean boo) {
    putDefaultBooleanFlag(launcherIconKey, boo);
  }

  public static void setLoadImageAble(boolean boo) {
    putDefaultBooleanFlag(loadImageAbleKey, boo);
  }

  public static void setMainSwitch(int ms) {
    getDefaultEditor().putInt(mainSwitchKey, ms).apply();
  }

  public static void setDelayTime(int time) {
    getDefaultEditor().putInt(delayTimeKey, time).apply();
  }

  public static void setEndTime(long time) {
    getDefaultEditor().putLong(endTimeKey, time).apply();
  }

  public static void setStartTime(long time) {
    getDefaultEditor().putLong(startTimeKey, time).apply();
  }

  public static void setFastSearch(String value) {
    getDefaultEditor().putString(fastSearchKey, value).apply();
  }

  public static void setChannelListTimestamp(long time) {
    getDefaultEditor().putLong(channelListTimestampKey,time).apply();
  }

  /**
   * Unset timestamps here read as 1, not 0, and the same holds for the switch and weather
   * timestamps.
   */
  public static long getChannelListTimestamp() {
    return getDefaultPrefs().getLong(channelListTimestampKey, 1l);
  }

  public static long getTimestampSwitch() {
    return getDefaultPrefs().getLong(switchTimestampKey, 1l);
  }

  public static void setTimestampSwitch(long time) {
    getDefaultEditor().putLong(switchTimestampKey,time).apply();
  }

  public static long getTimestampWeather() {
    return getDefaultPrefs().getLong(weatherTimestampKey, 1l);
  }

  public static void setTimestampWeather(long time) {
    getDefaultEditor().putLong(weatherTimestampKey,time).apply();
  }

  public static void setSplashDisplayTimes(int times) {
    getDefaultEditor().putInt(splashDisplayTimesKey,times).apply();
  }

  public static int getSplashDisplayTimes() {
    return getDefaultPrefs().getInt(splashDisplayTimesKey,0);
  }

  public static String getFastSearch() {
    return getDefaultPrefs().getString(fastSearchKey, "");
  }

  public static void setRootSwitch(int rootSwitch) {
    getDefaultEditor().putInt(rootSwitchKey,rootSwitch).apply();
  }

  public static int getRootSwitch(){
    return getDefaultPrefs().getInt(rootSwitchKey, 0);
  }

  public static void setGdtSwitch(int gdtSwitch) {
    getDefaultEditor().putInt(gdtSwitchKey, gdtSwitch).apply();
  }

  public static int getGdtSwitch() {
    return getDefaultPrefs().getInt(gdtSwitchKey,0);
  }

  /**
   * Needs both switches to equal exactly 1, e.g. main 1 and gdt 2 gives false.
   */
  public static boolean isGdtEnabled() {
    return isMainSwitchOn() && getGdtSwitch()==1;
  }

  public static int getFmobNovelAdSwitch() {
    return getDefaultPrefs().getInt(fmobNovelAdSwitchKey, 0);
  }

  /**
   * Depends only on its own switch being 1, not on the main switch.
   */
  public static boolean isFmobNovelAdEnabled() {
    return getFmobNovelAdSwitch() == 1;
  }

  public static void setFmobNovelAdSwitch(int fmobNovelAdSwitch) {
    getDefaultEditor().putInt(fmobNovelAdSwitchKey, fmobNovelAdSwitch).apply();
  }

  public static void setWebeyeSwitch(int webeyeSwitch) {
    getDefaultEditor().putInt(webeyeSwitchKey,webeyeSwitch).apply();
  }

  public static int getWebeyeSwitch() {
    return getDefaultPrefs().getInt(webeyeSwitchKey, 0);
  }

  /**
   * Same rule as isGdtEnabled: main switch 1 and webeye switch 1.
   */
  public static boolean isWebeyeEnabled() {
    return isMainSwitchOn() && getWebeyeSwitch()==1;
  }

  public static boolean isMainSwitchOn() {
    return SettingsStore.getMainSwitch()==1;
  }

  public static boolean isQuitPrompt() {
    return SettingsStore.getBooleanOrFalse(SettingsStore.quitPromptKey);
  }

  public static void setQuitPrompt(boolean isQuit) {
    SettingsStore.putDefaultBooleanFlag(SettingsStore.quitPromptKey,isQuit);
  }

  public static void setFirstRequestChannelList(boolean firstRequestChannelList) {
    getDefaultEditor().putBoolean(firstRequestChannelListKey, firstRequestChannelList).commit();
  }

  /**
   * Defaults to the constant one when no type has been stored.
   */
  public static int getSwitchNewsType() {
    return getDefaultPrefs().getInt(switchNewsTypeKey,one);
  }

  public static void setSwitchNewsType(int switchNewsType) {
    getDefaultEditor().putInt(switchNewsTypeKey, switchNewsType).apply();
  }

  /**
   * Runs only when the new root folder is absent; the rename result is not checked and
   * loadDownloadInfo runs right after it either way.
   */
  public static void migrateRootFolder(Context context) {
    String externalStoragePath = PlatformHelper.getExternalStoragePath();
    File file = new File(externalStoragePath + File.separator + AppUiUtils.getAppString(R.string.root_path));
    if (file.exists() ) {
      return;
    }
    File fileOld = new File(externalStoragePath + File.separator + AppUiUtils.getAppString(R.string.root_path_old));
    if (fileOld.exists()) {
      fileOld.renameTo(file);
      loadDownloadInfo(context);
    }
    // getDownloadPath may create the default download folder as a side effect before the
    // comparison.
    String downloadDirectory = SettingsStore.getDownloadPath();
    // Only an exact string match with the old folder path is rewritten; a stored path beneath the
    // old folder is left as it is.
    if (downloadDirectory.equals(fileOld.getAbsolutePath())) {
      SettingsStore.setDownloadPath(file.getAbsolutePath());
    }
  }

  /**
   * Reads false until enableOpenFileDialog has stored true.
   */
  public static boolean isShowOpenFileDialog() {
    return getBooleanOrFalse(showOpenFileDialogKey);
  }

  public static void disableOpenFileDialog() {
    getDefaultEditor().putBoolean(showOpenFileDialogKey, false).commit();
  }

  public static void enableOpenFileDialog() {
    getDefaultEditor().putBoolean(showOpenFileDialogKey, true).commit();
  }

  public static String getStringOrEmpty(String key) {
    return getStringValue(key, SettingsStore.emptyString);
  }

  public static boolean getBooleanOrFalse(String key) {
    return getBooleanValue(key, disabledFlag);
  }

  /**
   * Reads from the NoRecovery file, returning 0 when the key is absent.
   */
  public static int getNoRecoveryInt(String key) {
    return getNoRecoveryPrefs().getInt(key,zeroInt);
  }

  public static void putNoRecoveryInt(String key, int value) {
    getNoRecoveryEditor().putInt(key,value).commit();
  }

  public static boolean isSplashAdClosed() {
    // Reads false until setSplashAdClosed(true) is saved.
    return getDefaultPrefs().getBoolean(splashAdCloseKey, false);
  }

  public static void setSplashAdClosed(boolean boo){
    getDefaultEditor().putBoolean(splashAdCloseKey,boo).apply();
  }

  public static long getSplashFirstDisplayTime() {
    return getDefaultPrefs().getLong(splashFirstDisplayTimeKey, 0L);
  }

  public static void setSplashFirstDisplayTime(long value) {
    getDefaultEditor().putLong(splashFirstDisplayTimeKey,value).apply();
  }

  /**
   * Reads the same key setUpgradeFlag writes in the NoRecovery file, defaulting to false.
   */
  public static boolean isUpgradeFlag() {
    return getNoRecoveryBoolean("key_upgrade_flag", false);
  }

  /**
   * Defaults to 1, so a fresh install reports ad blocking as switched on.
   */
  public static int getAdBlockSwitch() {
    return getDefaultPrefs().getInt(adBlockSwitchKey, 1);
  }

  public static void setAdBlockSwitch(int boo){
    // AbpConfig is updated before the value is saved, and only 1 enables blocking there; storing 2
    // disables it while getAdBlockSwitch then returns 2.
    AbpConfig.enableBlockAd(boo==1);
    getDefaultEditor().putInt(adBlockSwitchKey,boo).apply();
  }

  public static void setCrashRecoveryFirstUse(boolean isFirstUse) {
    putNoRecoveryBoolean(crashRecoveryFirstUseKey, isFirstUse);
  }

  /**
   * Reads true until setCrashRecoveryFirstUse(false) is stored in the NoRecovery file.
   */
  public static boolean isCrashRecoveryFirstUse() {
    return getNoRecoveryBoolean(crashRecoveryFirstUseKey, true);
  }

  public static void setExited(boolean isExited) {
    putNoRecoveryBoolean(exitedKey, isExited);
  }

  /**
   * Returns 0 when no recovery time has been stored.
   */
  public static long getLastRecovered() {
    return getDefaultPrefs().getLong(lastRecoveredKey, 0);
  }

  public static void setLastRecovered(long lastRecovered) {
    getDefaultEditor().putLong(lastRecoveredKey, lastRecovered).apply();
  }

  public static boolean isLastPaused() {
    // Reads false until setLastPaused(true) is saved.
    return getDefaultPrefs().getBoolean(lastPausedKey, false);
  }

  public static void setLastPaused(boolean setLastPaused) {
    getDefaultEditor().putBoolean(lastPausedKey, setLastPaused).apply();
  }

  public static void setSettingRed(boolean setSettingRed) {
    putNoRecoveryBoolean(settingRedKey, setSettingRed);
  }

  /**
   * These red-dot flags live in the NoRecovery file and read true until their setter stores false.
   */
  public static boolean isSettingRed() {
    return getNoRecoveryBoolean(settingRedKey, true);
  }

  public static boolean isShareRed() {
    return getNoRecoveryBoolean(shareRedKey, true);
  }

  public static void setShareRed(boolean setShareRed) {
    putNoRecoveryBoolean(shareRedKey, setShareRed);
  }

  public static boolean isNightModeRed() {
    return getNoRecoveryBoolean(nightModeRedKey, true);
  }

  public static void setNightModeRed(boolean setNightModeRed) {
    putNoRecoveryBoolean(nightModeRedKey, setNightModeRed);
  }

  /**
   * Writes only when the flag is still false, so repeated calls skip the commit; nothing here sets
   * it back to false.
   */
  public static void markAgreeLocation() {
    if (!isAgreeLocation()) {
      getDefaultEditor().putBoolean(agreeLocationKey, true).commit();
    }
  }

  public static void saveLastQuitTime() {
    // The value from DateRanges.host() is what getLastQuitTime later returns.
    long timeToSave = DateRanges.host();
    getDefaultEditor().putLong(lastQuiteTimeKey, timeToSave).commit();
  }

  /**
   * True on a fresh install and after clearDefaultPrefs, until markNotFirstStart stores false in
   * the NoRecovery file.
   */
  public static boolean isFirstStart() {
    return SettingsStore.getNoRecoveryBoolean(SettingsStore.firstStartKey, true);
  }

  public static void markNotFirstStart() {
    SettingsStore.putNoRecoveryBoolean(SettingsStore.firstStartKey, false);
  }

  public static boolean isWebeyeInit() {
    return getBooleanValue(webeyeInitKey, false);
  }

  public static void setWebeyeInit(boolean boo) {
    getDefaultEditor().putBoolean(webeyeInitKey,boo).commit();
  }

  public static boolean isNoImageMode() {
    // Defaults to true when the key was never written.
    return SettingsStore.getBooleanValue(SettingsStore.noImageModeKey, true);
  }

  public static boolean isLongScreenBrightness() {
    // This and isVolumeTurnPage default to false through getBooleanOrDefaultFalse.
    return SettingsStore.getBooleanOrDefaultFalse(SettingsStore.longScreenBrightnessKey);
  }

  public static boolean isVolumeTurnPage() {
    return SettingsStore.getBooleanOrDefaultFalse(SettingsStore.volumeTurnPageKey);
  }

  public static boolean isTitleBarShow() {
    return SettingsStore.getBooleanValue(SettingsStore.titleBarShowKey, true);
  }

  public static boolean isFullScreen() {
    return SettingsStore.getBooleanValue(SettingsStore.fullScreenKey, false);
  }

  public static String getBaseVersion() {
    // Falls back to the literal "4.0.0" when no base version is stored.
    return SettingsStore.getStringValue(SettingsStore.baseVersionKey, "4.0.0");
  }

  public static boolean isLoadImageAble(){
    return SettingsStore.getBooleanValue(SettingsStore.loadImageAbleKey, true);
  }

  /**
   * Defaults to true, so a fresh install reads as exited until setExited(false) is stored.
   */
  public static boolean isExited() {
    return SettingsStore.getNoRecoveryBoolean(SettingsStore.exitedKey, true);
  }

  public static boolean isLauncherIcon() {
    return SettingsStore.getBooleanOrFalse(SettingsStore.launcherIconKey);
  }

  public static boolean isNightMode() {
    return SettingsStore.getBooleanOrFalse(SettingsStore.nightModeKey);
  }

  public static boolean isFirstRequestChannelList() {
    // Reads true until setFirstRequestChannelList(false) is saved.
    return getBooleanValue(firstRequestChannelListKey, true);
  }

  public static void clearDefaultPrefs(){
    // Erases every default-file key, including download path and switches; the NoRecovery file
    // keeps all its values.
    SettingsStore.getDefaultEditor().clear().commit();
  }

  public static SharedPreferences getNoRecoveryPrefs() {
    return BrowserApplication.getInstance().getSharedPreferences(noRecoveryPrefsName, Context.MODE_PRIVATE);
  }

  /**
   * Each call opens a new editor, so every setter is its own separate write.
   */
  private static SharedPreferences.Editor getDefaultEditor() {
    return getDefaultPrefs().edit();
  }

  private static SharedPreferences.Editor getNoRecoveryEditor() {
    return getNoRecoveryPrefs().edit();
  }

  public static String getStringValue(String key, String defValue) {
    return getDefaultPrefs().getString(key, defValue);
  }

  public static boolean getBooleanValue(String key, boolean defValue) {
    return getDefaultPrefs().getBoolean(key, defValue);
  }

  public static long getLongValue(String key, long defValue) {
    return getDefaultPrefs().getLong(key, defValue);
  }

  /**
   * The NoRecovery getters mirror the default-file ones but read the second file.
   */
  public static boolean getNoRecoveryBoolean(String key, boolean defValue) {
    return getNoRecoveryPrefs().getBoolean(key, defValue);
  }

  public static long getNoRecoveryLong(String key) {
    return getNoRecoveryPrefs().getLong(key, zeroLong);
  }

  public static int getIntValue(String key, int defValue) {
    return getDefaultPrefs().getInt(key, defValue);
  }

  /**
   * The boxed value is unboxed for putLong, so passing null throws a NullPointerException.
   */
  public static void setLongValue(String key, Long value) {
    getDefaultEditor().putLong(key, value).commit();
  }

  public static long getLongOrZero(String key) {
    return SettingsStore.getLongValue(key, SettingsStore.zeroLong);
  }

  /**
   * NoRecovery writers commit synchronously, unlike several apply-based setters of the default
   * file.
   */
  public static void putNoRecoveryLong(String key, long value) {
    getNoRecoveryEditor().putLong(key, value).commit();
  }

  public static void putNoRecoveryBoolean(String key, boolean value) {
    getNoRecoveryEditor().putBoolean(key, value).commit();
  }

  public static void putDefaultString(String key, String value) {
    getDefaultEditor().putString(key, value).commit();
  }

  public static void putDefaultBoolean(String key, boolean value) {
    getDefaultEditor().putBoolean(key, value).commit();
  }

  public static void putDefaultInt(String key, int value) {
    getDefaultEditor().putInt(key, value).commit();
  }

  /**
   * Returns 0 for a missing key; a key holding a non-int value makes SharedPreferences.getInt
   * throw ClassCastException.
   */
  public static int getIntOrZero(String key) {
    return SettingsStore.getIntValue(key, 0);
  }

  public static boolean getBooleanOrDefaultFalse(String key) {
    return SettingsStore.getBooleanValue(key, false);
  }

  public static void setNewVersionCode(int newVersionCode) {
    SettingsStore.putDefaultInt(SettingsStore.newVersionCodeKey, newVersionCode);
  }

  public static int getNewVersionCode() {
    return SettingsStore.getIntOrZero(SettingsStore.newVersionCodeKey);
  }

  public static void setNewVersionName(String newVersionName) {
    SettingsStore.putDefaultString(SettingsStore.newVersionNameKey, newVersionName);
  }

  public static String getNewVersionName() {
    return SettingsStore.getStringOrEmpty(SettingsStore.newVersionNameKey);
  }

  /**
   * Stores an int under the same key that setHotfixVersion fills with a String; getHotfixVersion
   * accepts either form.
   */
  public static void setHotfixVersionNumber(int hotfixVersionNumber) {
    SettingsStore.putDefaultInt(SettingsStore.hotfixVersionKey, hotfixVersionNumber);
  }

  public static void setHotfixVersion(String newHotfixVersion) {
    SettingsStore.putDefaultString(SettingsStore.hotfixVersionKey, newHotfixVersion);
  }

  public static int getHotfixVersion() {
    // Reads the raw map entry so a stored String can be parsed instead of making getInt throw.
    Object stored = getDefaultPrefs().getAll().get(SettingsStore.hotfixVersionKey);
    if (stored instanceof String) {
      try {
        // Whitespace is trimmed first, e.g. " 12 " yields 12, while "abc" falls to the catch and
        // yields 0.
        return Integer.parseInt(((String) stored).trim());
      } catch (NumberFormatException e) {
        return 0;
      }
    }
    // Reached for an int value or a missing key, the latter giving 0.
    return SettingsStore.getIntOrZero(SettingsStore.hotfixVersionKey);
  }

  public static int getLimitTimes() {
    // Defaults to 20 when no limit has been stored.
    return getIntValue(SettingsStore.limitTimesKey, 20);
  }

  public static void setLimitTimes(int num){
    putDefaultInt(SettingsStore.limitTimesKey, num);
  }

  public static long getLimitTimesTimestamp() {
    return SettingsStore.getLongOrZero(SettingsStore.limitTimesTimestampKey);
  }

  public static void setLimitTimesTimestamp(long timestamp) {
    SettingsStore.setLongValue(SettingsStore.limitTimesTimestampKey, Long.valueOf(timestamp));
  }

  public static void incrementLimitTimesUsed(){
    // Read then write: an unset counter reads 0 and is saved as 1.
    putDefaultInt(SettingsStore.limitTimesUsedKey, SettingsStore.getLimitTimesUsed() + 1);
  }

  public static int getLimitTimesUsed(){
    return SettingsStore.getIntOrZero(SettingsStore.limitTimesUsedKey);
  }

  public static void setLimitTimesUsed(int num){
    putDefaultInt(SettingsStore.limitTimesUsedKey,num);
  }

  public static void setLimitTimesUsedAlt(int num){
    // Writes displayPriorityManualKey, the value getDisplayPriorityManual reads, not the
    // limit-times counter.
    putDefaultInt(SettingsStore.displayPriorityManualKey,num);
  }

  public static int getDisplayPriorityManual() {
    // Adds one to the stored value, e.g. stored 3 returns 4 and unset returns 1.
    return SettingsStore.getIntOrZero(SettingsStore.displayPriorityManualKey) + 1;
  }

  public static int getDisplayPriorityAuto() {
    // Subtracts one from the NoRecovery value, e.g. setDisplayPriorityAuto(5) then returns 4, and
    // unset returns -1.
    return SettingsStore.getNoRecoveryInt(SettingsStore.displayPriorityAutoKey) - 1;
  }

  public static void setDisplayPriorityAuto(int value) {
    SettingsStore.putNoRecoveryInt(SettingsStore.displayPriorityAutoKey, value);
  }

  public static int getLockScreen() {
    // Returns -1 when no lock screen value has been stored.
    return getIntValue(lockScreenKey, -1);
  }

  public static boolean clearNovelFirstDisplay() {
    // The removal is applied asynchronously and the method returns true regardless of outcome.
    getDefaultEditor().remove(novelFirstDisplayKey).apply();
    return true;
  }

  public static boolean clearNovelFirstOperate() {
    getDefaultEditor().remove(novelFirstOperateKey).apply();
    return true;
  }

  public static void markNovelFirstDisplay() {
    // Stores true; clearNovelFirstDisplay removes the key again.
    getDefaultEditor().putBoolean(novelFirstDisplayKey, true).apply();
  }

  public static void markNovelFirstOperate() {
    getDefaultEditor().putBoolean(novelFirstOperateKey, true).apply();
  }

  public static void setNetworkChange(int num) {
    // Kept in the NoRecovery file and read back by getNetworkChange with a default of 0.
    getNoRecoveryEditor().putInt(networkChangeKey, num).commit();
  }

  public static int getNetworkChange() {
    return getNoRecoveryInt(networkChangeKey);
  }

  public static String getDownloadPath() {
    // Returns the stored path or the default; the folder is created only for the default path and
    // only while external storage is mounted.
    String downloadDirectory = getStringValue(downloadPathSettingKey, downloadPath);
    if (downloadPath.equals(downloadDirectory) && PlatformHelper.isExternalStorageMounted()) {
      File file = new File(downloadPath);
      if(!file.exists()) {
        file.mkdirs();
      }
    }
    return downloadDirectory;
  }

  public static String getImageDownloadPath() {
    // Same rule as getDownloadPath, applied to the DCIM-based image folder and its own key.
    String downloadDirectory = getStringValue(imageDownloadPathKey, imageDownloadPath);
    if (imageDownloadPath.equals(downloadDirectory) && PlatformHelper.isExternalStorageMounted()) {
      File file = new File(imageDownloadPath);
      if(!file.exists()) {
        file.mkdirs();
      }
    }
    return downloadDirectory;
  }

  public static String getWeatherDbPath() {
    // The database path is created as a directory when missing, and the mkdirs result is ignored.
    File file = new File(weatherDbPath);
    if(!file.exists()) {
      file.mkdirs();
    }
    return weatherDbPath;
  }

  public static void setDownloadPath(String downloadPath) {
    // Committed synchronously; migrateRootFolder calls this to move the setting to the new root
    // folder.
    getDefaultEditor().putString(downloadPathSettingKey, downloadPath).commit();
  }

  public static void setOfflineWeb(String path) {
    getDefaultEditor().putString(offlineWebKey, path).commit();
  }

  // Points download records whose files were moved from the old root folder to the new one.
  public static List<DownloadInfo> loadDownloadInfo(Context context) {
    // Opens the download database with version 2 and walks every row of download_info, rewriting
    // local_rui where the file is missing under the old root.
    DownloadDbHelper downloadDbHelper = new DownloadDbHelper(context, "download_mgr_info.db",null, 2);
    List<DownloadInfo> downloadInfoList = new ArrayList<>();
    SQLiteDatabase sdb = null;
    Cursor cursor = null;
    try {
      sdb = downloadDbHelper.getReadableDatabase();
      cursor = sdb.query("download_info", null, null, null, null, null, null);
      if (cursor != null && cursor.getCount() >0) {
        // Rows are visited by position, so the loop runs getCount times from index 0.
        for (int i = 0; i < cursor.getCount(); i++) {
          cursor.moveToPosition(i);
          int productID = cursor.getInt(cursor.getColumnIndex("_id"));
          String local_rui = cursor.getString(cursor.getColumnIndex("local_rui"));
          // Rows with a null path or whose file still exists are left unchanged.
          if (local_rui != null) {
            if (!new File(local_rui).exists()) {
              if (!new File(local_rui).exists()) {
                // Matches the old root name followed by a separator and "download" anywhere in the
                // path.
                if (local_rui.contains(AppUiUtils.getAppString(R.string.root_path_old) + File.separator + "download")) {
                  // replace swaps every occurrence, e.g. ".../OLD/download/a.apk" becomes
                  // ".../NEW/download/a.apk" when OLD and NEW are the two resource names.
                  String localFile = local_rui.replace(AppUiUtils.getAppString(R.string.root_path_old) + File.separator + "download", AppUiUtils.getAppString(R.string.root_path) + File.separator + "download");
                  // The row is rewritten only if the file is actually present at the new location.
                  if (new File(localFile).exists()) {
                    ContentValues ur = new ContentValues();
                    ur.put("local_rui", localFile);
                    // The where clause is built from the row's integer id, so exactly that record
                    // changes.
                    sdb.update("download_info", ur, "_id=" + productID, null);
                  }
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        // The cursor is closed before the database it reads from.
        cursor.close();
        sdb.close();
      } catch (Exception e2) {
        // closing failures are ignored
      }
    }
    return downloadInfoList;
  }

}
