/*
 * Holds the JSON key names, plus one pair of flag values, that the parsers in this package read,
 * so they share one spelling of each key. The keys cover the common response envelope, channel and
 * news fields, the nested ad structure, account tokens and guest login.
 */
package com.news.sdk.net.parser;

public class JsonConstants {
    /**
     * Envelope keys: success gates parsing, data holds the payload and encrypt says whether that
     * payload is decrypted first.
     */
    public static final String DATA = "data";
    public static final String SUCCESS = "success";
    public static final String ENCRYPT = "encrypt";
    //是否加密 0 no 1 yes
    public static final int ENCRYPT_FALSE = 0;
    /**
     * Only this value is compared by the parsers; any other encrypt value, including 0 when the
     * key is absent, leaves the payload as it is.
     */
    public static final int ENCRYPT_TRUE = 1;

    /**
     * Keys inside the data object read by the base list parser: list holds the items and timestamp
     * the version value.
     */
    public static final String LIST = "list";
    public static final String TIMESTAMP = "timestamp";

    public static final String MD5 = "md5";
    public static final String VERSION_NAME = "versionname";
    public static final String UPDATE_LOG = "update_log";
    public static final String VERSION = "version";
    public static final String APK_URL = "apk_url";
    public static final String VERSION_CODE = "versioncode";
    public static final String APK_SIZE = "apk_size";


    //频道
    public static final String CID = "cid";
    /**
     * CID is shared: it is read as a channel id for channels, as the channel of a news item, and
     * as a creative id in ads.
     */
    public static final String NAME = "name";
    public static final String SORT = "sort";
    public static final String SELECTED = "isselect";
    public static final String ISTOP = "istop";
    public static final String ISNEW = "isnew";


    /**
     * Plain news item fields read by NewsItemJsonParserUtils when an entry has no ad_fmobi object.
     */
    public static final String NID = "nid";
    public static final String NTYPE = "ntype";
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String SOURCE = "source";
    public static final String CTIME = "ctime";
    public static final String IMGCOUNT = "imgcount";
    public static final String IMGS = "imgs";

    public static final String ITEMID = "id";


    //广告
    public static final String AD_NATIVE = "ad_native";

    /**
     * Ad keys nest as ad_fmobi, then an adspace array holding aid, adformat and a creative array,
     * whose elements hold banner, impression, click, event, tracking, admark and ad_native.
     */
    public static final String ADSPACE = "adspace";
    public static final String AID = "aid";
    public static final String ADFORMAT = "adformat";

    public static final String CREATIVE = "creative";
    /**
     * INDEX is read both from creative elements and from ad_native elements, and TYPE from banners
     * and ad_native elements.
     */
    public static final String INDEX = "index";

    public static final String BANNER = "banner";
    public static final String HEIGHT = "height";
    public static final String WIDTH = "width";
    public static final String TYPE = "type";
    public static final String CREATIVE_URL = "creative_url";

    public static final String IMPRESSION = "impression";
    public static final String CLICK = "click";

    public static final String EVENT = "event";
    public static final String EVENT_KEY = "event_key";
    public static final String EVENT_VALUE = "event_value";
    public static final String TRACKING = "tracking";
    public static final String TRACKING_KEY = "tracking_key";
    public static final String TRACKING_VALUE = "tracking_value";
    public static final String ADMARK = "admark";

    public static final String TEMPLATE_ID = "template_id";


    public static final String ACTION_TYPE = "action_type";
    public static final String REQUIRED_FIELD = "required_field";
    public static final String REQUIRED_VALUE = "required_value";
    public static final String INDEX_VALUE = "index_value";



    public static final String REPLACE_CLICKID = "%%CLICKID%%";
    public static final String CLICKID = "clickid";

    //other
    public static final String DSTLINK = "dstlink";
    public static final String PROVIDER = "provider";

    //各类id
    public static final String NEWS_ID = "news_id";
    public static final String SPLASH_ID = "screen_ad_id";

    public static final String APP_ID = "app_id";

    /**
     * Read only by AdJsonParserUtils, where a state of 0 ends parsing early.
     */
    public static final String STATE = "state";
    public static final String AD_FMOBI = "ad_fmobi";

    /**
     * Token fields read by RefreshTokenJsonParserUtils from the data object.
     */
    public static final String ACCESS_TOKEN = "access_token";
    public static final String EXPIRES_IN = "expires_in";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String OPEN_ID = "open_id";
    public static final String NICK_NAME = "nick_name";
    public static final String SEX = "sex";
    public static final String HEAD_IMAGE = "head_image";
    public static final String MESSAGE = "message";
    public static final String USER_ID = "user_id";
    public static final String ISFORMAL = "isFormal";

    //游客登陆
    public static final String TOKENINFO="tokenInfo";
    /**
     * Keys are case-sensitive, so userScore must match the input's camel-case spelling exactly.
     */
    public static final String USERSCORE="userScore";
    public static final String USERINFO="userInfo";
    public static final String OTHERINFO="otherInfo";

}
