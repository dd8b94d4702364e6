/*
 * Adds the details of one served ad to the inherited tracking URLs: session id, deeplink, icon
 * URL, app name, package name, creative URL, landing page, and the width, height and duration of
 * the creative. All fields are private with plain getters and setters, default to null or zero,
 * and are not checked, so callers must supply consistent values.
 */
package com.xp.browser.model.data.adbean;

public class AdDetail extends AdActions {

    private String sessionId;

    private String deeplink;
    private String iconUrl;
    private String appName;
    private String packageName;
    private String creativeUrl;
    private String landingPage;

    /**
     * width, height and duration are stored as given; no unit or range is enforced here, and an
     * unset field reads as 0.
     */
    private int width;
    private int height;
    private int duration;
    
    public void setHeight(int height) {
        this.height = height;
    }
    
    public void setWidth(int width) {
        this.width = width;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String url) {
        this.deeplink = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getWidth() {
        return width;
    }

    public void setCreativeUrl(String url) {
        this.creativeUrl = url;
    }

    public String getCreativeUrl() {
        return creativeUrl;
    }

    public void setAppName(String name) {
        this.appName = name;
    }

    public String getAppName() {
        return appName;
    }

    public void setLandingPage(String url) {
        this.landingPage = url;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String name) {
        this.packageName = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

}
