/*
 * Shared string keys for intent extras, so the screen that puts an extra and the screen that reads
 * it refer to one constant instead of repeating the literal.
 */
package novel.utils;

/**
 * Extras are keyed by exact string, so two constants holding the same value would overwrite each
 * other's extras in one intent.
 */
public class IntentKeys {

    //标题
    public final static String TITLE = "title";
    //Id
    public final static String ID = "id";
    //资讯列表ID
    public final static String LIST_ID = "listid";
    //话题ID
    public final static String TOPIC_ID = "topicid";

    //用户ID
    public final static String USER_ID = "userid";

    //页面名
    public final static String NAME = "name";
    //更多页面类型
    public final static String MORE_TYPE = "INTENT.KEY.MORE.TYPE";

    //页面类型
    public final static String ACTIVITY_TYPE = "activitytype";

    //是否可分享
    public final static String CAN_SHARE = "iscanshare";

    // 位置
    public final static String LOCATION = "location";
    //左侧滚动
    public final static String LEFT_CURRENT = "leftcurrent";
    //顶部滚动
    public final static String TOP_CURRENT= "topcurrent";

    //详情页评论的id
    public final static String COMMENT_ID = "commentid";

    //滚动位置
    public final static String SCROLL_LOCATION = "scrolllocation";

    //分享文案
    public final static String SHARE_COPY = "sharecopy";
}
