/*
 * Holds the display fields of one ad card (title, type, image, click count, brand, summary, link,
 * index and count) on top of the show, click, download and install URLs inherited from AdActions,
 * so one object serves both for rendering and for getUrlForAction lookups.
 */
package com.xp.browser.model.data;

import android.graphics.Bitmap;

import com.xp.browser.model.data.adbean.AdActions;

public class AdCard extends AdActions {

    private String title;
    private int type;
    /**
     * Stores whatever Bitmap reference the setter is given, without copying it.
     */
    private Bitmap image;
    private int clicks;

    private String brand;
    private String summary;
    private String link;
    /**
     * index and count are plain ints set by callers; nothing here checks one against the other.
     */
    private int index;
    private int count;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }


    public String getBrand() {
        return brand;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public int getClicks() {
        return clicks;
    }

    public int getIndex() {
        return index;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
