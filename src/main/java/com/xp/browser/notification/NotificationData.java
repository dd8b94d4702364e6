/*
 * Mutable holder for one push notification, filled by PushNotifier. NotificationBuilder reads the
 * id, title, content text, large icon, URL, open mode and click-report URL.
 */
package com.xp.browser.notification;

import android.graphics.Bitmap;

public class NotificationData {

    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;
    private String payload;
    private int category;
    /**
     * The id is a string but is posted through Integer.valueOf, so it must hold a decimal integer.
     * On Android O and later it is also used as the channel id.
     */
    private String id;
    /**
     * When true, a tap opens the novel screen or a parsed intent; when false, it loads the URL in
     * BrowserActivity.
     */
    private boolean openInApp;
    private String title;
    private String subtitle;
    private String contentText;
    
    /**
     * Sent to NotificationClickReceiver as the tap target; an empty or null value makes the tap do
     * nothing.
     */
    private String url;
    /**
     * PushNotifier stores a launcher icon resource id here.
     */
    private int badgeCount;
    /**
     * Used as the builder's large icon, and in large notifications also as the custom layout's
     * image.
     */
    private Bitmap largeIcon;
    /**该字段用于保存从后台获取的当前push消息的点击上报地址*/
    private String clickEventUrl;

    public String getPayload() {
        return payload;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getContentText() {
        return contentText;
    }

    public boolean isOpenInApp() {
        return openInApp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public String getTitle() {
        return title;
    }

    public int getCategory() {
        return category;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getUrl() {
        return url;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setClickEventUrl(String clickEventUrl) {
        this.clickEventUrl = clickEventUrl;
    }

    public String getClickEventUrl() {
        return clickEventUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setOpenInApp(boolean openInApp) {
        this.openInApp = openInApp;
    }
}
