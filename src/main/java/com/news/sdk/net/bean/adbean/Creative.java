/*
 * One ad creative with its banner, tracking URLs, events and native entries; every nested holder
 * and list is created in the constructor, so parsers append without null checks and absent JSON
 * sections leave them empty.
 */
package com.news.sdk.net.bean.adbean;

import java.io.Serializable;
import java.util.ArrayList;

public class Creative implements Serializable{
    public String cid;
    public int index;
    /**
     * Starts at -1, and neither ad parser shown assigns it.
     */
    public int source = -1;
    public Banner banner;
    public ArrayList<String> mImpression;
    public ArrayList<String> mClick;
    public ArrayList<Event> mEvent;
    public ArrayList<Tracking> mTracking;
    public String admark;
    public ArrayList<Ad_native> mAd_native;

    public Creative() {
        this.banner = new Banner();
        this.mImpression = new ArrayList<String>();
        this.mClick = new ArrayList<String>();
        this.mEvent = new ArrayList<Event>();
        this.mTracking = new ArrayList<Tracking>();
        this.mAd_native = new ArrayList<Ad_native>();
    }
}
