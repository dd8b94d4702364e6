/*
 * One ad creative with its source, mark, id, banner and the lists of impression, click, event,
 * tracking and native ad entries. The constructor creates every list and the banner empty, and
 * source starts at -1, so an unset source never equals 0, the value NetInterfaceManager checks
 * before a download.
 */
package com.hp.news.sdk.net.bean.adbean;

import java.io.Serializable;
import java.util.ArrayList;

public class Creative implements Serializable {


    /**
     * 广告来源
     */
    public int source = -1;

    public String admark;

    //广告标识
    public String cid;

    public int index;

    //广告基础特有属性
    public Banner banner;

    //展示上报链接
    public ArrayList<String> mImpression ;

    //点击上报链接
    public ArrayList<String> mClick;

    //事件上报
    public ArrayList<Event> mEvent;


    //跟踪连接
    public ArrayList<Tracking> mTracking;

//  原生广告相关
    public ArrayList<Ad_native> mAd_native;

    public Creative() {
        mEvent = new ArrayList<>();
        mImpression = new ArrayList<>();
        mClick = new ArrayList<>();
        mAd_native = new ArrayList<>();
        mTracking = new ArrayList<>();
        banner = new Banner();
    }


}
