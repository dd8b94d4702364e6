package com.xp.browser.netinterface.client;

public class JsConstants {

    // scheme gn://
    public static final String SCHEME_GN = "gn://";

    // 结果
    public static final String KEY_DATA = "data";

    /**
     * Key for the numeric code in replies built by JsHandlerUtils.buildResult; the accompanying
     * string goes under KEY_DATA.
     */
    public static final String KEY_RESULT = "result";

    // 编码
    public static final String ENCODING_UTF8 = "utf-8";

    // 分隔符 /
    public static final String SEPARATOR_SLASH = "/";

    /**
     * Handler name that JsHandlerManager.createHandler maps to an OnlineAppJsHandler; it is the
     * only name the manager recognizes.
     */
    public static final String HANDLER_SITE_DATA = "GNNavSiteData";

    public static final String HANDLER_STATISTIC = "HtmlStatisticJSInterface";


    // 结果代码
    /**
     * 移动网络
     */
    public static final int CODE_MOBILE_NETWORK = 2;
    /**
     * 网络异常
     */
    public static final String MSG_OFF_NET = "off net";
    /**
     * 获取数据异常
     */
    public static final String MSG_GET_DATA_FAILED = "Get data exception";
    /**
     * 参数错误
     */
    public static final String MSG_INVALID_PARAMS = "invalid parameters";
    /**
     * 成功
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * 失败
     */
    public static final int CODE_FAILURE = 1;

    // 网址 key
    public static final String KEY_URL = "url";

    // icon key
    public static final String KEY_ICON = "icon";

    // 标题 key
    public static final String KEY_TITLE = "title";

    // 标题提示 key
    public static final String KEY_TIPS = "tips";

    public static final String ACTION_SELECT = "select";

    public static final String ACTION_INSERT = "insert";

    // 是否来自书签
    public static final String KEY_FROM_BOOKMARK = "frombookmark";

    public static final String MSG_START_BOOKMARK = "start bookmark";

    public static final String URL_NULL_MSG = "url is null ! ";
    // &
    public static final String PARAM_SEPARATOR = "&";
    // ?
    public static final String QUERY_START = "?";
    // =
    public static final String KV_SEPARATOR = "=";
    // 应用 id
    public static final String KEY_APP_ID = "appid";

    public static final String MSG_ONLINE_APP_FULL = "onlineapp is full";

}
