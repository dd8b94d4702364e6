// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.ly.adpoymer.adapter.AdBase;
import com.ly.adpoymer.config.AdConfig;
import com.ly.adpoymer.interfaces.BannerListener;

/** Banner ads. */
public class BannerManager {
    private static BannerManager instance;
    public AdBase adapter;

    public static synchronized BannerManager getInstance(Context context) {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }

    public void init(AdConfig config) {
        AdManagers.init(config);
    }

    public void requestAd(Context context, String adSpaceId, ViewGroup container, final BannerListener listener) {
        AdManagers.request(context, adSpaceId, "_banner", listener, container, container, 1, new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(AdManagers.NO_AD);
            }
        });
    }
}
