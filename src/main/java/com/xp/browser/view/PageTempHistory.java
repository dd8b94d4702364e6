/*
 * Plain mutable holder of one page's title and URL; both start null until their setters run, and
 * toString lists the URL before the title.
 */
package com.xp.browser.view;

public class PageTempHistory {
    private String mTitle;
    private String mUrl;

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return "PageTempHistory{" +
                "mUrl='" + mUrl + '\'' +
                ", mTitle='" + mTitle + '\'' +
                '}';
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
