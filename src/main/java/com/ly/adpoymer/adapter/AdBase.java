/*
 * Base for the per-platform ad adapters. The constructor copies the slot's configuration,
 * containers and managers into fields, and from the format string picks the ad type and casts the
 * single listener object to the matching listener interface. reportEvent maps an event to a
 * numeric code and hands it to the cache manager. getNextAd and loadAd support fallback: a
 * subclass can pick another config from the shared adModels list and have loadAd build the adapter
 * class matching that config's platform string, passing on the same listener, containers and
 * adModels. load and show are left to each subclass.
 */
package com.ly.adpoymer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ly.adpoymer.cache.AdCacheManager;
import com.ly.adpoymer.interfaces.BannerListener;
import com.ly.adpoymer.interfaces.InsertListener;
import com.ly.adpoymer.interfaces.NativeListener;
import com.ly.adpoymer.interfaces.SpreadListener;
import com.ly.adpoymer.interfaces.VideoListener;
import com.ly.adpoymer.manager.BannerManager;
import com.ly.adpoymer.manager.InsertManager;
import com.ly.adpoymer.manager.VideoManager;
import com.ly.adpoymer.model.AdConfig2;
import com.ly.adpoymer.model.AdEvents;

import java.util.List;

public abstract class AdBase {
    protected Context context;
    protected String appKey;
    protected String adSpaceId;
    protected String slotId;
    protected String adFormat;
    protected InsertListener insertListener;
    protected SpreadListener spreadListener;
    protected BannerListener bannerListener;
    protected NativeListener nativeListener;
    protected VideoListener videoListener;
    protected int retryLimit;
    protected int timeout;
    protected ViewGroup bannerContainer;
    protected ViewGroup nativeContainer;
    private String adSource;
    protected InsertManager insertManager;
    protected VideoManager videoManager;
    protected BannerManager bannerManager;
    protected AdEvents.AdType adType;
    private List<AdConfig2.AdConfig> adModels;

    protected String platformTag;

    /**
     * The listener must implement the interface for its format, or the cast below throws
     * ClassCastException. An unrecognised format leaves adType and every typed listener null, and
     * a null adFormat or adConfig throws.
     */
    public AdBase(Context context, String adSpaceId, String adFormat, AdConfig2.AdConfig adConfig, String platformTag, Object listener, List<AdConfig2.AdConfig> adModels, ViewGroup bannerContainer, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, ViewGroup nativeContainer) {
        this.context = context;
        this.adSpaceId = adSpaceId;
        this.adFormat = adFormat;
        this.listener = listener;
        this.timeout = adConfig.getTimeout();
        this.retryLimit = adConfig.getTimeout();
        this.appKey = adConfig.getAppKey();
        this.slotId = adConfig.getSlotId();
        this.platformTag = platformTag;
        this.adSource = adConfig.getSourceId();
        this.adModels = adModels;
        this.bannerContainer = bannerContainer;
        this.nativeContainer = nativeContainer;
        this.insertManager = insertManager;
        this.videoManager = videoManager;
        this.bannerManager = bannerManager;
        // The size is written back into the caller's adConfig. When both containers are given, the
        // native container's size overwrites the banner's because it is applied second. A view
        // that has not been laid out yet reports 0 for both width and height.
        if (bannerContainer != null) {
            adConfig.setWidth(bannerContainer.getWidth());
            adConfig.setHeight(bannerContainer.getHeight());
        }
        if (nativeContainer != null) {
            adConfig.setWidth(nativeContainer.getWidth());
            adConfig.setHeight(nativeContainer.getHeight());
        }
        if (adFormat.equals("_open")) {
            this.adType = AdEvents.AdType.open;
            this.spreadListener = (SpreadListener) listener;
        } else if (adFormat.equals("_insert")) {
            this.adType = AdEvents.AdType.insert;
            this.insertListener = (InsertListener) listener;
        } else if (adFormat.equals("_banner")) {
            this.adType = AdEvents.AdType.banner;
            this.bannerListener = (BannerListener) listener;
        } else if (adFormat.equals("_natives")) {
            this.adType = AdEvents.AdType.natives;
            this.nativeListener = (NativeListener) listener;
        } else if (adFormat.equals("_video")) {
            this.adType = AdEvents.AdType.videos;
            this.videoListener = (VideoListener) listener;
        }
    }

    /**
     * An im event maps to code 2, ck to 3, and any other event type to 1. All eight float
     * arguments are passed as zero.
     */
    public void reportEvent(AdEvents.AdEventType adEventType, AdConfig2.AdConfig adConfig, String info, View view) {
        int eventCode = 1;
        if (adEventType == AdEvents.AdEventType.im) {
            eventCode = 2;
        } else if (adEventType == AdEvents.AdEventType.ck) {
            eventCode = 3;
        }
        AdCacheManager.getInstance(this.context).report(this.context, adConfig, eventCode, 0, info, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, view);
    }

    // Returns the first config whose priority is above the current source's one
    public AdConfig2.AdConfig getNextAd() {
        // A list of one or no configs leaves nothing to fall back to, and a null adModels list
        // throws here.
        if (this.adModels.size() <= 1) {
            return null;
        }
        // If several configs share the current source id, the priority of the last one is kept. If
        // none match, -1 stays, so any config with priority 0 or more qualifies.
        int currentPriority = -1;
        for (AdConfig2.AdConfig candidate : this.adModels) {
            if (candidate.getSourceId().equals(this.adSource)) {
                currentPriority = candidate.getPriority();
            }
        }
        // Entries are taken in list order, not by the smallest priority above the current one. For
        // example, with priorities [1, 3, 2] and a current priority of 1, the config with priority
        // 3 is returned.
        for (int i = 0; i < this.adModels.size(); i++) {
            AdConfig2.AdConfig nextConfig = this.adModels.get(i);
            if (nextConfig.getPriority() > currentPriority) {
                return nextConfig;
            }
        }
        return null;
    }

    /**
     * The passed context and managers are used, but this instance's listener, format, containers
     * and adModels are reused, so the fallback adapter reports to the same listener. The new
     * adapter object is not stored. An unmatched platform string does nothing, and a null platform
     * throws.
     */
    public void loadAd(Context context, AdConfig2.AdConfig adConfig, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager, int count) {
        String platform = adConfig.getPlatform();
        if (platform.equals("fmobi")) {
            new FmobiAdapter(context, this.adSpaceId, this.listener, this.adFormat, adConfig, this.bannerContainer, this.adModels, insertManager, videoManager, bannerManager, this.nativeContainer, count);
        } else if (platform.equals("gdt")) {
            new GdtAdapter(context, this.adSpaceId, this.listener, this.adFormat, adConfig, this.bannerContainer, this.adModels, insertManager, videoManager, bannerManager, this.nativeContainer, count);
        } else if (platform.equals("baidu")) {
            new BaiduAdapter(context, this.adSpaceId, this.listener, this.adFormat, adConfig, this.bannerContainer, this.adModels, insertManager, videoManager, bannerManager, this.nativeContainer, count);
        } else if (platform.equals("bdzxr")) {
            new BaiduZxrAdapter(context, this.adSpaceId, this.listener, this.adFormat, adConfig, this.bannerContainer, this.adModels, insertManager, videoManager, bannerManager, this.nativeContainer, count);
        } else if (platform.equals("zxr")) {
            new ZxrAdapter(context, this.adSpaceId, this.listener, this.adFormat, adConfig, this.bannerContainer, this.adModels, insertManager, videoManager, bannerManager, this.nativeContainer, count);
        } else if (platform.equals("huiliang")) {
            new HuiliangAdapter(context, this.adSpaceId, this.listener, this.adFormat, adConfig, this.bannerContainer, this.adModels, insertManager, videoManager, bannerManager, this.nativeContainer, count);
        } else if (platform.equals("unity")) {
            new UnityAdapter(context, this.adSpaceId, this.listener, this.adFormat, adConfig, this.bannerContainer, this.adModels, insertManager, videoManager, bannerManager, this.nativeContainer, count);
        }
    }

    /**
     * Holds the caller's listener as given; loadAd passes it on unchanged, while the typed fields
     * above hold the constructor's casts of it.
     */
    private Object listener;

    public abstract void load();

    public abstract void show();

    /**
     * The lifecycle hooks are empty by default, so callers can invoke them on any adapter.
     */
    public void onResume() {
    }

    public void onStop() {
    }

    /** Show and destroy hooks of the newer adapters (FmobiZxrAdapter); nothing here. */
    public void showAd() {
    }

    public void destroyAd() {
    }
}
