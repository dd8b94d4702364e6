/*
 * Holds the server base URLs, the query and form key names, fixed parameter values, and the API
 * paths. RequestParams.getServerUrl chooses the base URL. It uses the test host when the marker
 * file named by TEST_FILE_PATH exists on external storage, the user host for the login and token
 * APIs, and the main host for the ad record API; SERVER_URL covers all others. oaidValue is the
 * only member that is not final, and it is read when parameters are built.
 */
package com.hp.news.sdk.net.request;

public class RequestConstants {
    /**
     * Default host for every API not routed elsewhere by RequestParams.getServerUrl.
     */
    public static final String SERVER_URL = "http://api.news-sdk.example";//正式环境
    /**
     * Used for THIRDPARTYLOGIN, SYNAPPOTHERUSER, TOURIST and REFRESHTOKEN.
     */
    public static final String SERVER_USER_URL = "https://user.news-sdk.example";
    /**
     * Chosen whenever the marker file exists, overriding all other host choices.
     */
    public static final String SERVER_URL_TEST = "http://192.168.0.100";//联调
    /**
     * Used only for ADRECORD.
     */
    public static final String LY_MAIN_HOST_URL = "http://api.browser-main.example"; // main host
    /**
     * Appended to the external storage root to form the marker path checked by
     * RequestParams.isTest.
     */
    public static final String TEST_FILE_PATH = "/news1234567890";
    /**
     * Joins query pairs and also comes before the sig pair.
     */
    public static final String CONNECTOR = "&";
    /**
     * Starts the query string, which is added only when at least one pair exists.
     */
    public static final String CONNECTOR_GET = "?";
    public static final String EQUALITY_SIGN = "=";

    public static final String PARAMS = "params";
    /**
     * CH and CHANNEL share the same key string, as do OSVERSION and OS_VERSION, and VERSION and
     * APP_VERSION_NAME. Either name in each pair writes the same parameter.
     */
    public static final String CH = "ch";
    public static final String APP = "app";
    public static final String VERSION = "version";
    public static final String LIST = "list";
    public static final String SIG = "sig";
    public static final String TS = "ts";
    public static final String CHANNEL_LIST_ID = "pingDaoId";
    public static final String NUM = "num";
    public static final String CTIME = "ctime";
    public static final String CID = "cid";
    public static final String ADTYPE = "adtype";
    public static final String AD = "ad";
    /**
     * Header name that AdTrackingRequest and AppTraceRequest use for the user-agent value.
     */
    public static final String UA = "user-agent";
    /**
     * Sent under NUM for CHANNELLIST by RequestParams.addSpecialParams, going through putValue
     * like any other value.
     */
    public static final String REQUEST_NEWS_NUM = "10";
    public static final String NID = "nid";
    public static final String OPERATORS = "operators";
    public static final String AUDIT_TYPE = "audit_type";
    /**
     * Values for the AUDIT_TYPE key.
     */
    public static final String AUDIT_TYPE_DISPLAY = "display";
    public static final String AUDIT_TYPE_CLICK = "click";
    public static final String BATCH_ID = "batch_id";
    public static final String AD_ID = "adId";
    public static final String AD_TYPE = "adType";
    public static final String OSVERSION = "os_version";
    public static final String CLIENTTYPE = "clienttype";
    public static final String MODEL = "model";
    public static final String APP_VER = "app_ver";
    public static final String APP_VER_CODE = "app_ver_code";
    public static final String IMEI = "imei";
    public static final String KEYNAME = "keyname";
    public static final String KEYVALUE = "keyvalue";
    public static final String COUNTTYPE = "countType";
    public static final String NTYPE = "ntype";
    /**
     * Values for the NTYPE key.
     */
    public static final String NTYPE_FL = "0";
    public static final String NTYPE_UC = "1";
    public static final String CONTENT_TYPE = "content_type";
    public static final String CONTENT_TYPE_AD = "ad";
    public static final String CONTENT_TYPE_NEWS = "news";
    public static final String DEVICEID = "device_id";
    public static final String OPEN_ID = "open_id";
    public static final String DENSITY = "density";
    public static final String LAUNCHTIME = "launchtime";
    public static final String DEVICE = "device";
    public static final String TITLE = "title";
    public static final String PKNAME = "pkname";
    public static final String CHANNELID = "channel";
    public static final String MAC = "mac";
    public static final String SEX = "sex";
    public static final String USER_ID = "user_id";
    public static final String AUDIT_STATUS = "audit_status";
    /**
     * Values for the AUDIT_STATUS key.
     */
    public static final String AUDIT_STATUS_SUCCESS = "1";
    public static final String AUDIT_STATUS_FAILED = "0";
    public static final String CONTENT_ID = "content_id";
    public static final String NICK_NAME = "nick_name";
    public static final String HEAD_IMAGE = "head_image";
    public static final String IP_ADDRESS = "ip_address";
    public static final String BAIDU_SECRETKEY = "baidu_secretkey";
    public static final String OS_VERSION = "os_version";
    public static final String DEVICE_NAME = "device_name";
    public static final String IMPRESSION = "impression";
    public static final String CHANNEL = "ch";
    public static final String NT = "nt";
    public static final String ENCRYPT = "encrypt";
    public static final String TID = "tid";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String GRANT_TYPE = "grant_type";
    public static final String THIRD_PLATFORM = "third_platform";
    public static final String APP_VERSION_NAME = "version";
    public static final String OAID = "oaid";
    /**
     * While it stays null, RequestParams.addOaid adds no oaid parameter.
     */
    public static String oaidValue = null;

    /**
     * @function: 获取频道列表
     */
    public static final String INTERFACE_CHANNELLIST = "/newsapi/infoflow/chlist";
    /**
     * @function: 最新数据
     */
    public static final String INTERFACE_NEWDATA = "/newsapi/infoflow/newinfo";
    /**
     * @function:获取下载得信息流最新数据
     */
    public static final String INTERFACE_NEWDATA_NOAD = "/newsapi/infoflow/newdata";
    /**
     * @function: 头条新闻
     */
    public static final String INTERFACE_UCDATA = "/newsapi/infoflow/ucnews";
    /**
     * @function:请求更多新闻数据
     */
    public static final String INTERFACE_PREVIOUSDATA = "/newsapi/infoflow/previousinfo";
    /**
     * @function:检测更新
     */
    public static final String INTERFACE_APPUP = "/newsapi/infoflow/appup";
    /**
     * @function:相关新闻推荐逻辑
     */
    public static final String INTERFACE_RECOMMEND = "/newsapi/infoflow/recommendnews";
    /**
     * @function:推荐频道点击上报
     */
    public static final String INTERFACE_CHANNEL_CLICK_EVENT = "/newsapi/infoflow/channelreport";
    /**
     * Method:post/form
     * @function:新闻点击上报
     */
    public static final String INTERFACE_NEWS_REPORT = "/newsapi/infoflow/newsreport";
    /**
     * @function:代替闪屏广告
     */
    public static final String INTERFACE_SPLASHAD = "/newsapi/infoflow/fmobiad";
    /**
     * @function: 新闻搜索
     */
    public static final String INTERFACE_SEARCH = "/newsapi/infoflow/getdatabytitle";
    /**
     * @function:用户广告记录
     */
    public static final String INTERFACE_ADRECORD = "/api/userrecord/browser/saveAdCountRecord";
    /**
     * @function:第三方登录
     */
    public static final String INTERFACE_THIRDPARTYLOGIN = "/user/auth/thirdpartylogin";
    /**
     * @function:游客登录
     */
    public static final String INTERFACE_TOURIST = "/user/auth/tourist_login";
    /**
     * @function:app其他用户接口
     */
    public static final String INTERFACE_SYNAPPOTHERUSER = "/user/auth/synappotheruser";
    /**
     * @function:刷新用户登陆状态
     */
    public static final String INTERFACE_REFRESHTOKEN = "/user/auth/refreshtoken";
}
