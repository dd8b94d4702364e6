package com.hp.news.sdk.bean;

/**
 * Pairs an image mode for mobile networks (big, normal, none) with the title shown for it.
 */
public class MobileImageBean {
    private int mType;
    private String mTitle;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
