package com.news.sdk.bean;

/**
 * The news config ("getconfig"): the ids of the splash ad, the ad app and the news feed.
 */
public class NewsConfigBean {
    private String splashId;
    private String appId;
    private String newsId;

    public String getSplashId() {
        return splashId;
    }

    public void setSplashId(String splashId) {
        this.splashId = splashId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
