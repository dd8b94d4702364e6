/*
 * One serializable ad creative: its ids, a banner, impression and click URL lists, events,
 * trackings and native fields. Every list starts empty rather than null, so callers can add to or
 * iterate it right away.
 */
package com.xp.browser.model.data.adbean;

import java.io.Serializable;
import java.util.ArrayList;

public class Creative implements Serializable {

	// 素材ID
	public String cid;
	
	public int index;

	public String admark;

	public int source = -1;
	
	// 素材创意
	public Banner banner = new Banner();
	
	// 展示链接
    public ArrayList<String> mImpression = new ArrayList<String>(); //展示url数组
    
    // 点击链接
    public ArrayList<String> mClick = new ArrayList<String>();

    //事件追踪
    public ArrayList<Event> mEvent = new ArrayList<Event>();

    // 曝光监测
	public ArrayList<Tracking> mTracking = new ArrayList<Tracking>();

    public ArrayList<AdNative> mAd_native = new ArrayList<AdNative>();
}
