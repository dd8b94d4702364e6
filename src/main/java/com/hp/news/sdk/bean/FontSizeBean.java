/*
 * Holds a font size as an integer value paired with a title, through plain getters and setters.
 */
package com.hp.news.sdk.bean;

public class FontSizeBean {
    private int mValue;
    private String mTitle;

    public int getValue() {
        return mValue;
    }

    public void setValue(int mValue) {
        this.mValue = mValue;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
