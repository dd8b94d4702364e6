// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ly.adpoymer.adapter.AdBase;
import com.ly.adpoymer.config.AdConfig;
import com.ly.adpoymer.model.AdConfig2;

import java.util.List;

/**
 * What the five managers share: the configuration given to init, and the request itself. An ad
 * space with no configured source (the default: there is no config server) answers "no ad" on
 * the main thread; one with sources runs the first source's adapter (AdBase.loadAd), whose SDK
 * stand-in answers no ad, and the adapter falls back through the rest before telling the listener.
 */
public final class AdManagers {
    public static final String NO_AD = "无广告返回";
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static volatile AdConfig config;

    private AdManagers() {
    }

    static void init(AdConfig c) {
        if (c != null) {
            config = c;
        }
    }

    public static AdConfig getConfig() {
        return config;
    }

    /** Runs the ad space's first source, or posts noAd when it has none. */
    static void request(Context context, String adSpaceId, String format, Object listener, ViewGroup bannerContainer,
                        ViewGroup nativeContainer, int count, Runnable noAd) {
        List<AdConfig2.AdConfig> sources = config == null ? null : config.getPlacements(adSpaceId);
        if (sources == null || sources.isEmpty()) {
            MAIN.post(noAd);
            return;
        }
        AdConfig2.AdConfig first = sources.get(0);
        Dispatcher d = new Dispatcher(context, adSpaceId, format, first, listener, sources, bannerContainer,
                nativeContainer);
        d.loadAd(context, first, InsertManager.getInstance(context), VideoManager.getInstance(context),
                BannerManager.getInstance(context), count);
    }

    /** An AdBase that only picks the adapter for a source (AdBase.loadAd). */
    static final class Dispatcher extends AdBase {
        Dispatcher(Context context, String adSpaceId, String format, AdConfig2.AdConfig first, Object listener,
                   List<AdConfig2.AdConfig> sources, ViewGroup bannerContainer, ViewGroup nativeContainer) {
            super(context, adSpaceId, format, first, "", listener, sources, bannerContainer,
                    InsertManager.getInstance(context), VideoManager.getInstance(context),
                    BannerManager.getInstance(context), nativeContainer);
        }

        @Override
        public void load() {
        }

        @Override
        public void show() {
        }
    }
}
