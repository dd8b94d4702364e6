// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.model;

/**
 * The aggregator's ad-space configuration. The five adapters came from several library versions
 * that named one source of an ad space AdConfig2.AdConfig, AdConfig2.Placement, AdConfig2.AdSource
 * and AdConfig.SpaceInfo; they are brought onto this one class.
 */
public final class AdConfig2 {
    private AdConfig2() {
    }

    /** One ad source (platform + ids + display settings) of an ad space. */
    public static class AdConfig {
        private String platform = "";
        private String sourceId = "";
        private int priority;
        private int timeout = 5;
        private int retryCount;
        private String appKey;
        private String slotId;
        private String mediaId;
        private String placementId;
        private String spaceId;
        private String spaceKey;
        private String adSpaceIds = "";
        private String keywords;
        private boolean nativeView;
        private int splashStyle;
        private int style;
        private int showType;
        private int bannerWidth;
        private int bannerHeight;
        private int width;
        private int height;
        private int position;
        private int adCount;
        private int rewardAmount;
        private String rewardName;

        public AdConfig() {
        }

        public AdConfig(String platform, String sourceId, int priority, String appKey, String slotId) {
            this.platform = platform;
            this.sourceId = sourceId;
            this.priority = priority;
            this.appKey = appKey;
            this.slotId = slotId;
            this.placementId = slotId;
            this.adSpaceIds = slotId;
        }

        public String getPlatform() { return platform; }
        public void setPlatform(String v) { platform = v; }
        public String getSourceId() { return sourceId; }
        public void setSourceId(String v) { sourceId = v; }
        public int getPriority() { return priority; }
        public void setPriority(int v) { priority = v; }
        public int getTimeout() { return timeout; }
        public void setTimeout(int v) { timeout = v; }
        public int getRetryCount() { return retryCount; }
        public String getAppKey() { return appKey; }
        public void setAppKey(String v) { appKey = v; }
        public String getSlotId() { return slotId; }
        public void setSlotId(String v) { slotId = v; }
        public String getMediaId() { return mediaId; }
        public String getPlacementId() { return placementId; }
        public void setPlacementId(String v) { placementId = v; }
        public String getSpaceId() { return spaceId; }
        public String getSpaceKey() { return spaceKey; }
        public String getAdSpaceIds() { return adSpaceIds; }
        public void setAdSpaceIds(String v) { adSpaceIds = v; }
        public String getKeywords() { return keywords; }
        public boolean isNativeView() { return nativeView; }
        public void setNativeView(boolean v) { nativeView = v; }
        public int getSplashStyle() { return splashStyle; }
        public int getStyle() { return style; }
        public int getShowType() { return showType; }
        public int getBannerWidth() { return bannerWidth; }
        public int getBannerHeight() { return bannerHeight; }
        public int getWidth() { return width; }
        public void setWidth(int v) { width = v; }
        public int getHeight() { return height; }
        public void setHeight(int v) { height = v; }
        public int getPosition() { return position; }
        public void setPosition(int v) { position = v; }
        public int getAdCount() { return adCount; }
        public void setAdCount(int v) { adCount = v; }
        public int getRewardAmount() { return rewardAmount; }
        public String getRewardName() { return rewardName; }
    }
}
