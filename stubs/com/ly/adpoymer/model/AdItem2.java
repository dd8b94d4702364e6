// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.model;

/** One native ad as data. */
public class AdItem2 {
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private String logoUrl;
    private String platform;
    private int position;
    private boolean exposed;
    private boolean displayed;
    private Object adObject;
    private Object nativeResponse;
    private AdConfig2.AdConfig config;

    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    public String getDescription() { return description; }
    public void setDescription(String v) { description = v; }
    public void setDesc(String v) { description = v; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String v) { iconUrl = v; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String v) { imageUrl = v; }
    public String getLogoUrl() { return logoUrl; }
    public void setLogoUrl(String v) { logoUrl = v; }
    public String getPlatform() { return platform; }
    public void setPlatform(String v) { platform = v; }
    public int getPosition() { return position; }
    public void setPosition(int v) { position = v; }
    public boolean isExposed() { return exposed; }
    public void setExposed(boolean v) { exposed = v; }
    public boolean isDisplayed() { return displayed; }
    public void setDisplayed(boolean v) { displayed = v; }
    public Object getAdObject() { return adObject; }
    public void setAdObject(Object v) { adObject = v; }
    public Object getNativeResponse() { return nativeResponse; }
    public void setNativeResponse(Object v) { nativeResponse = v; }
    public AdConfig2.AdConfig getConfig() { return config; }
    public void setConfig(AdConfig2.AdConfig v) { config = v; }
    public void setPlacement(AdConfig2.AdConfig v) { config = v; }
}
