/*
 * Maps each backend endpoint to its relative URL path, each starting with a slash. Callers pass a
 * constant into RequestParams, and getUrl returns the path fixed when the constant was created.
 */
package com.hp.news.sdk.net;

public enum ServerApi {
    APPUP("/newsapi/infoflow/appup"),
    CHANNELLIST("/newsapi/infoflow/chlist"),
    NEWDATA("/newsapi/infoflow/newinfo"),
    PREVIOUSDATA("/newsapi/infoflow/previousinfo"),
    NEWDATANOAD("/newsapi/infoflow/newdata"),
    THIRDPARTYLOGIN("/user/auth/thirdpartylogin"),
    SYNAPPOTHERUSER("/user/auth/synappotheruser"),
    TOURIST("/user/auth/tourist_login"),
    UCDATA("/newsapi/infoflow/ucnews"),
    REFRESHTOKEN("/user/auth/refreshtoken"),
    NEWS_REPORT("/newsapi/infoflow/newsreport"),
    ADRECORD("/api/userrecord/browser/saveAdCountRecord"),
    EVENTTRACK("/newsapi/infoflow/channelreport"),//频道点击上报
    ;

    private String mUrl;

    private ServerApi(String url){
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
