/*
 * Holds the shared string constants for one HTTP service: the URL query delimiters, the parameter
 * key names, one default value, the service host and the endpoint paths that follow it. Every
 * member is a public static final String set from a literal, so each is a compile-time constant
 * that Java copies into any class that reads it; after changing a value, those classes must be
 * recompiled too, or they keep the old string.
 */
package com.xp.browser.netinterface;

/**
 * Only constants and no instance state; with no private constructor, instances can still be
 * created but hold nothing.
 */
public class ApiConstants {

    /**
     * These three are the standard URL query delimiters: '?' starts the query, '=' joins a key to
     * its value and '&' separates pairs, so the keys ver and ch give ?ver=…&ch=….
     */
    public static final String SEPARATOR_AND = "&";

    public static final String SEPARATOR_QUERY = "?";

    public static final String SEPARATOR_EQUALS = "=";

    /**
     * version
     */
    public static final String KEY_VERSION = "ver";

    public static final String KEY_OPEN_UDID = "openUdid";

    public static final String KEY_CLIENT_TYPE = "clienttype";

    public static final String KEY_CHANNEL = "ch";

    /**
     * app_ver, appver (KEY_APP_VER), ver (KEY_VERSION), version (KEY_VERSION_ALT) and sdkVer
     * (PARAM_SDK_VERSION) are five different strings, so using one constant in place of another
     * changes the key sent.
     */
    public static final String KEY_APP_VERSION = "app_ver";

    public static final String KEY_OS_VERSION = "os_version";

    public static final String KEY_DEVICE = "device";

    public static final String KEY_APP_VERSION_CODE = "app_ver_code";

    public static final String KEY_MODEL = "model";

    public static final String KEY_OPERATORS = "operators";

    /**
     * As an HTTP header name this would match User-Agent without regard to case; as a query key it
     * matches only this exact spelling.
     */
    public static final String KEY_USER_AGENT = "user-agent";

    public static final String KEY_NETWORK_TYPE = "nt";

    public static final String KEY_CARRIER = "carrier";

    public static final String KEY_PLATFORM = "platform";

    public static final String KEY_LANGUAGE = "lan";

    public static final String KEY_APP = "app";

    public static final String KEY_KEYWORD = "keyword";

    public static final String KEY_NUM = "num";

    /**
     * Kept as the String "50" so it can be appended as a value as it is, giving num=50 with no
     * number formatting.
     */
    public static final String DEFAULT_NUM = "50";

    public static final String KEY_DENSITY = "density";

    public static final String KEY_SIG = "sig";

    public static final String KEY_PARAMS = "params";

    public static final String KEY_AD = "ad";

    public static final String KEY_RESULT = "rslt";

    public static final String KEY_APP_VER = "appver";

    public static final String KEY_NEW_VERSION = "new_version";

    public static final String KEY_BASE_VERSION = "base_version";

    public static final String KEY_NEW_VERSION_CODE = "new_version_code";

    public static final String KEY_LIMIT_TIMES = "limit_times";

    public static final String KEY_PACKAGE_NAME = "pkname";

    public static final String KEY_HOT_VERSION = "hot_version";

    public static final String KEY_MAC = "mac";

    public static final String KEY_IMEI = "imei";

    public static final String KEY_IMEI_FIRST = "imeiFirst";

    /**
     * adid and adId differ only by case, and query keys are compared as exact strings, so they are
     * separate keys; the same holds for adtype/adType and cityid/cityId.
     */
    public static final String KEY_AD_ID = "adid";

    public static final String KEY_AD_ID_ALT = "adId";

    public static final String KEY_COUNT_TYPE = "countType";

    public static final String KEY_AD_TYPE = "adtype";

    public static final String KEY_AD_TYPE_ALT = "adType";

    public static final String KEY_CHANNEL_ALT = "channel";

    public static final String PARAM_AD_SOURCE = "adSource";

    public static final String KEY_VERSION_ALT = "version";

    public static final String KEY_CPU = "cpu";

    public static final String KEY_CID = "cid";

    public static final String KEY_PROVINCE = "province";

    public static final String KEY_CITY = "city";

    public static final String KEY_STREET = "street";

    public static final String KEY_CITY_ID = "cityid";

    /**
     * These hold the same strings as KEY_PROVINCE and KEY_CITY, so either constant of each pair
     * produces the same key; equal literals are interned, so even == between them is true.
     */
    public static final String KEY_PROVINCE_ALT = "province";

    public static final String KEY_CITY_ALT = "city";

    public static final String KEY_CITY_ID_ALT = "cityId";

    public static final String KEY_CTIME = "ctime";
    public static final String KEY_TIMESTAMP = "ts";

    /**
     * impression
     */
    public static final String KEY_IMPRESSION = "impression";

    /*-------------------- 请求路径 ---------------------*/
    public static final String API_HOST = "http://api.service.example";

    /**
     * 上传用户每日记录
     */
    public static final String PATH_SAVE_DAILY_RECORD = "/api/userrecord/browser/saveUserDailyRecord";

    /**
     * 广告曝光信息上传
     */
    public static final String PATH_SAVE_AD_COUNT_RECORD = "/api/userrecord/browser/saveAdCountRecord";

    /**
     * 用户资讯信息上传
     */
    public static final String PATH_SAVE_INFO_FLOW_RECORD = "/api/userrecord/browser/saveInfoFlowRecord";

    /**
     * 关联词
     */
    public static final String PATH_ASSOCIATE_WORD = "/api/browser/associateword";

    /** 关联应用 */
    public static final String PATH_ASSOCIATE_APP = "/api/browser/associateapp";

    /**
     * 启动首页广告
     */
    public static final String PATH_START_PAGE_AD = "/api/browser/startpagead";

    public static final String PATH_FMOBI_AD = "/api/browser/fmobiad";


    public static final String PATH_HOT_APP_UP = "/api/browser/hotappup";

    public static final String PATH_PUSH_INFO = "/api/browser/pushinfo";

    public static final String PATH_BANNER = "/api/browser/banner";


    /**
     * 热点网址接口
     */
    public static final String PATH_HOT_SITE = "/api/browser/hotsite";

    /**
     * 应用升级
     */
    public static final String PATH_APP_UP = "/api/browser/appup";

    public static final String PATH_WEATHER = "/api/browser/weather";

    /**
     * 审核上报
     * */
    public static final String PATH_AUDIT_APP = "/api/browser/auditapp";

    /**
     * 应用市场
     */
    public static final String PATH_ONLINE_APP = "/api/browser/onlineapp";

    public static final String PATH_HOME_SITE = "/api/browser/homesite";

    /**
     * 搜索引擎
     */
    public static final String PATH_SEARCH_ENGINE = "/api/browser/searchengine";

    /**
     * 热词
     */
    public static final String PATH_HOT_WORD = "/api/browser/hotword";


    /**
     * 推荐网址集合
     */
    public static final String PATH_RECOMMEND_URL = "/api/browser/recurl";

    /**
     * 开关配置
     */
    public static final String PATH_SWITCH = "/api/browser/switch";


    /**
     * Paths under /api/browser/ are read endpoints, while the three save* paths sit under
     * /api/userrecord/browser/; the host is the same for both groups.
     */
    public static final String PATH_SCENERY = "/api/browser/scenery";

    /**
     * 频道列表
     */
    public static final String PATH_CHANNEL_LIST = "/api/browser/chlist";

    public static final String PARAM_SDK_VERSION = "sdkVer";

    public static final String PARAM_OAID          = "oaid";

}
