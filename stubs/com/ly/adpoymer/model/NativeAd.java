// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.model;

import com.ly.adpoymer.model.falcon.FalEntry;

/** One native ad of the aggregator's own (Falcon) server, as data for AdItemView. */
public class NativeAd {
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String platform;
    private int position;
    private Object adObject;
    private FalEntry.DataBean.AdspaceBean.CreativeBean creative;
    private AdConfig2.AdConfig config;

    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    public String getDescription() { return description; }
    public void setDescription(String v) { description = v; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String v) { iconUrl = v; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String v) { imageUrl = v; }
    public String getPlatform() { return platform; }
    public void setPlatform(String v) { platform = v; }
    public int getPosition() { return position; }
    public void setPosition(int v) { position = v; }
    public Object getAdObject() { return adObject; }
    public void setAdObject(Object v) { adObject = v; }
    public FalEntry.DataBean.AdspaceBean.CreativeBean getCreative() { return creative; }
    public void setCreative(FalEntry.DataBean.AdspaceBean.CreativeBean v) { creative = v; }
    public AdConfig2.AdConfig getConfig() { return config; }
    public void setConfig(AdConfig2.AdConfig v) { config = v; }
    public void setSpaceInfo(AdConfig2.AdConfig v) { config = v; }
}
