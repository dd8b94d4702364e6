// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ly.adpoymer.manager.BannerManager;
import com.ly.adpoymer.manager.InsertManager;
import com.ly.adpoymer.manager.VideoManager;
import com.ly.adpoymer.model.AdConfig2;
import com.ly.adpoymer.model.AdEvents;

import java.util.List;

/**
 * An adapter for a platform whose SDK is not in the tree (GDT, ZXR, Huiliang, Unity): it has no
 * ad, so it falls back to the ad space's next source, or tells the listener "no ad".
 */
abstract class NoSdkAdapter extends AdBase {
    private final int count;

    NoSdkAdapter(Context context, String adSpaceId, Object listener, String adFormat, AdConfig2.AdConfig config,
                 ViewGroup bannerContainer, List<AdConfig2.AdConfig> sources, InsertManager insertManager,
                 VideoManager videoManager, BannerManager bannerManager, ViewGroup nativeContainer, int count) {
        super(context, adSpaceId, adFormat, config, "", listener, sources, bannerContainer, insertManager,
                videoManager, bannerManager, nativeContainer);
        this.count = count;
        final AdConfig2.AdConfig cfg = config;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                noAd(cfg);
            }
        });
    }

    void noAd(AdConfig2.AdConfig cfg) {
        reportEvent(AdEvents.AdEventType.fl, cfg, "no ad", null);
        AdConfig2.AdConfig next = getNextAd();
        if (next != null && next != cfg) {
            loadAd(context, next, insertManager, videoManager, bannerManager, count);
            return;
        }
        String msg = "无广告返回";
        if (spreadListener != null) spreadListener.onAdFailed(msg);
        else if (insertListener != null) insertListener.onAdFailed(msg);
        else if (bannerListener != null) bannerListener.onAdFailed(msg);
        else if (nativeListener != null) nativeListener.onAdFailed(msg);
        else if (videoListener != null) videoListener.onAdFailed(msg);
    }

    @Override
    public void load() {
    }

    @Override
    public void show() {
    }
}
