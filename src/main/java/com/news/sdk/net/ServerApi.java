/*
 * Maps each server endpoint the SDK calls to its path, which RequestParams receives through the
 * enum constant and getUrl.
 */
package com.news.sdk.net;

public enum  ServerApi {
    APPUP("/newsapi/infoflow/appup"),
    SPLASHAD("/newsapi/infoflow/fmobiad"),
    //拉取频道列表
    CHANNELLIST("/newsapi/infoflow/chlist"),
    //新拉取频道内容(POST)
    NEWDATA("/newsapi/infoflow/newinfo"),
    //下拉刷新
    PREVIOUSDATA("/newsapi/infoflow/previousinfo"),
    //搜索
    SEARCH("/newsapi/infoflow/getdatabytitle"),
    //无广告的频道内容
    NEWDATANOAD("/newsapi/infoflow/newdata"),
    //推荐
    RECOMMEND("/newsapi/infoflow/recommendnews"),
    //第三方登录
    THIRDPARTYLOGIN("/user/auth/thirdpartylogin"),
    //同步用户信息
    SYNAPPOTHERUSER("/user/auth/synappotheruser"),
    //游客登录
    TOURIST("/user/auth/tourist_login"),
    //刷新token
    REFRESHTOKEN("/user/auth/refreshtoken"),
    //获取网络请求配置
    NEWSCONFIG("/newsapi/infoflow/getconfig");

    /**
     * Holds only a relative path starting with "/", with no scheme or host.
     */
    private String mUrl;
    ServerApi(String url) {
        mUrl = url;
    }

    public String getUrl(){
        return mUrl;
    }
}
