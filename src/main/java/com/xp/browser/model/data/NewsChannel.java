/*
 * Describes one news channel with id, name, link, icon URL, summary, image, a color value and a
 * sort order. compareTo orders channels by order alone, so sorting a list of channels puts lower
 * orders first.
 */
package com.xp.browser.model.data;

import android.graphics.Bitmap;

import com.xp.browser.utils.AppUiUtils;

public class NewsChannel implements Comparable<NewsChannel> {

    private int id;
    private String name;
    private String link;
    private String iconUrl;
    /**
     * Stays -1 until setValue parses a color string into it through AppUiUtils.parseColor.
     */
    private int value = -1;
    private String summary;
    private Bitmap image;
    private int order;

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setValue(String color) {
        value = AppUiUtils.parseColor(color);
    }

    public int getOrder() {
        return order;
    }

    /**
     * The link field is exposed under the name url, through getUrl and setUrl.
     */
    public String getUrl() {
        return link;
    }

    public int getId() {
        return id;
    }

    public void setUrl(String url) {
        this.link = url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getValue() {
        return value;
    }

    public String getSummary() {
        return summary;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    @Override
    public int compareTo(NewsChannel another) {
        // Holds the other channel's order; comparing with > and < instead of subtracting cannot
        // overflow, so orders 3 versus 7 give -1 and equal orders give 0.
        int difference = another.getOrder();
        if (this.order > difference) return 1;
        else if (this.order < difference) return - 1;
        else return 0;
    }

}
