/*
 * Holds shared string constants: request and JSON key names, endpoint paths, the news count per
 * request, and base addresses. Every field is final except oaidValue. Several keys repeat under
 * two names with the same value, so either name gives the same wire key.
 */
package com.news.sdk.net.request;

/**
 * 请求相关常量
 */
public class RequestConstants {

    /**
     * 服务器接口地址
     */
    public static final String SERVER_URL = "http://api.news.example";
    /**
     * A second base address, kept separate from SERVER_URL.
     */
    public static final String SERVER_USER_URL = "https://user.news.example";
    //请求新闻数量
    public static final String REQUEST_NEWS_NUM = "10";
    /**
     * 频道
     */
    public static final String CHANNEL = "ch";
    /**
     * 编号唯一
     */
    public static final String NID = "nid";
    /**
     * 请求新闻数量
     */
    public static final String NUM = "num";
    /**
     * 列表
     */
    public static final String LIST = "list";
    /**
     * 标题
     */
    public static final String TITLE = "title";
    /**
     * 展示量
     */
    public static final String IMPRESSION = "impression";
    /**
     * 时间戳
     */
    public static final String TS = "ts";
    /**
     * 签名
     */
    public static final String SIGNATURE = "sig";
    /**
     * 日志链接符and
     */
    public static final String CONNECTOR = "&";
    /**
     * 日志链接符get
     */
    public static final String CONNECTOR_GET = "?";
    /**
     * 中间符
     */
    public static final String EQUALITY_SIGN = "=";
    /**
     * app版本号
     */
    public static final String VER = "ver";
    /**
     * CH has the same value as CHANNEL, and SIG the same as SIGNATURE. Changing one of a pair does
     * not change the other.
     */
    public static final String CH = "ch";
    public static final String APP = "app";
    public static final String SIG = "sig";
    public static final String DEVICEID = "device_id";
    public static final String DEVICECODE = "deviceCode";
    public static final String VERSION = "version";
    /**
     * OS_VERSION below holds the same "os_version" value.
     */
    public static final String OSVERSION = "os_version";
    public static final String UA = "user-agent";
    public static final String PKNAME = "pkname";
    public static final String DENSITY = "density";
    public static final String IMEI = "imei";
    public static final String PARAMS = "params";
    public static final String DEVICE = "device";
    public static final String ENCRYPT = "encrypt";
    /**
     * These match the "keyname" and "keyvalue" literals that
     * UcenterLoginJsonParserUtils.handlerOtherInfo reads, but that parser does not use these
     * constants.
     */
    public static final String KEYNAME = "keyname";
    public static final String KEYVALUE = "keyvalue";
    public static final String MAC = "mac";
    public static final String DEVICE_NAME = "device_name";
    public static final String CLIENTTYPE = "clienttype";
    public static final String MODEL = "model";
    public static final String AUDIT_TYPE = "audit_type";
    public static final String AUDIT_STATUS = "audit_status";
    /**
     * This is a value to send under AUDIT_TYPE, not a key.
     */
    public static final String AUDIT_TYPE_VALUE = "launch";
    public static final String CTIME = "ctime";
    public static final String TEST_FILE_PATH = "/news1234567890";
    public static final String AD = "ad";
    public static final String ADTYPE = "adtype";
    public static final String APP_VER = "app_ver";
    public static final String APP_VER_CODE = "app_ver_code";
    public static final String SERVER_URL_TEST = "http://192.168.0.100";
    public static final String OS_VERSION = "os_version";
    public static final String LAUNCHTIME = "launchtime";
    public static final String SEX = "sex";
    public static final String OPEN_ID = "open_id";
    public static final String HEAD_IMAGE = "head_image";
    public static final String USER_ID = "user_id";
    public static final String NICK_NAME = "nick_name";
    public static final String CID = "cid";
    public static final String THIRD_PLATFORM = "third_platform";
    public static final String GRANT_TYPE = "grant_type";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    /**
     * Endpoint paths start with "/" and carry no host; they are in two groups, "/newsapi/infoflow"
     * and "/user/auth".
     */
    public static final String INTERFACE_RECOMMEND = "/newsapi/infoflow/recommendnews";//猜你喜欢列表请求接口
    public static final String INTERFACE_CHANNELLIST = "/newsapi/infoflow/chlist";//频道列表请求接口
    public static final String INTERFACE_NEWDATA = "/newsapi/infoflow/newinfo";//最新资讯请求接口
    /**
     * The trailing comment matches INTERFACE_NEWDATA, but the path differs.
     */
    public static final String INTERFACE_NEWDATA_NOAD = "/newsapi/infoflow/newdata";//最新资讯请求接口
    public static final String INTERFACE_PREVIOUSDATA = "/newsapi/infoflow/previousinfo";//历史数据请求接口
    public static final String INTERFACE_APPUP = "/newsapi/infoflow/appup";//app升级上传请求接口
    public static final String INTERFACE_SPLASHAD = "/newsapi/infoflow/fmobiad";//启动广告请求接口
    public static final String INTERFACE_SEARCH = "/newsapi/infoflow/getdatabytitle";//搜索资讯标题请求接口
    public static final String INTERFACE_GET_NEWS_CONFIG = "/newsapi/infoflow/getconfig";//获取资讯配置接口
    public static final String INTERFACE_TOURIST = "/user/auth/tourist_login";//游客模式请求接口
    public static final String INTERFACE_REFRESHTOKEN = "/user/auth/refreshtoken";//刷新token请求接口
    public static final String INTERFACE_THIRDPARTYLOGIN = "/user/auth/thirdpartylogin";//第三方登录请求接口
    public static final String INTERFACE_SYNAPPOTHERUSER = "/user/auth/synappotheruser";//同步应用其他用户请求接口
    public static final String IP_ADDRESS = "ip_address";
    public static final String OPERATORS = "operators";
    /**
     * The only mutable field: static and shared across the process, and null until some code
     * assigns it.
     */
    public static String oaidValue;
    /**
     * handlerOtherInfo compares keyname against this and stores the matching keyvalue as the
     * user's read key.
     */
    public static final String BAIDU_SECRETKEY = "baidu_secretkey";
    public static final String OAID = "oaid";
}
