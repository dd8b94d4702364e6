/*
 * Gives each API constant its server path. RequestParams.buildUrl reads the path through getUrl
 * and places it between the base URL and the query string.
 */
package com.xp.browser.netinterface;

/**
 * The browser API's paths (ApiConstants.PATH_*), appended to HttpUtils' base URL.
 */
public enum ServerApi {
    AUDITAPP(ApiConstants.PATH_AUDIT_APP),
    HOTSITE(ApiConstants.PATH_HOT_SITE),
    ONLINEAPP(ApiConstants.PATH_ONLINE_APP),
    RECOMMONDURLSET(ApiConstants.PATH_RECOMMEND_URL),
    SCENERY(ApiConstants.PATH_SCENERY),
    SEARCHENGINE(ApiConstants.PATH_SEARCH_ENGINE),
    /**
     * addApiParams sends a "density" parameter only for this API.
     */
    LYSPLASHAD(ApiConstants.PATH_START_PAGE_AD),
    SWITCH(ApiConstants.PATH_SWITCH),
    RECORDUDEVICE(ApiConstants.PATH_SAVE_DAILY_RECORD),
    WEBSITE(ApiConstants.PATH_HOME_SITE),
    NEWS_OPEN_TRACK(ApiConstants.PATH_SAVE_INFO_FLOW_RECORD),
    /**
     * addApiParams adds num=50 only for this API.
     */
    HOTWORDS(ApiConstants.PATH_HOT_WORD),
    /**
     * This and ASSOCIATEAPP are the only APIs for which addKeyword sends a keyword.
     */
    ASSOCIATEWORD(ApiConstants.PATH_ASSOCIATE_WORD),
    ASSOCIATEAPP(ApiConstants.PATH_ASSOCIATE_APP),
    APPUP(ApiConstants.PATH_APP_UP),
    HOTFIX(ApiConstants.PATH_HOT_APP_UP),
    WEATHER(ApiConstants.PATH_WEATHER),
    ADRECORD(ApiConstants.PATH_SAVE_AD_COUNT_RECORD),
    ACTIVE_PUSH(ApiConstants.PATH_PUSH_INFO),
    BANNER(ApiConstants.PATH_BANNER),
    CHANNELLIST(ApiConstants.PATH_CHANNEL_LIST);

    private final String url;

    ServerApi(String url) {
        this.url = url;
    }

    /**
     * buildUrl removes any spaces from this path when it joins it into the URL.
     */
    public String getUrl() {
        return url;
    }
}
