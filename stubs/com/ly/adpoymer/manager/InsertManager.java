// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.manager;

import android.content.Context;

import com.ly.adpoymer.adapter.AdBase;
import com.ly.adpoymer.config.AdConfig;
import com.ly.adpoymer.interfaces.InsertListener;

/** Interstitial ads; an adapter with a ready ad registers itself in {@link #adapter}. */
public class InsertManager {
    private static InsertManager instance;
    public AdBase adapter;

    public static synchronized InsertManager getInstance(Context context) {
        if (instance == null) {
            instance = new InsertManager();
        }
        return instance;
    }

    public void init(AdConfig config) {
        AdManagers.init(config);
    }

    public void requestAd(Context context, String adSpaceId, final InsertListener listener) {
        AdManagers.request(context, adSpaceId, "_insert", listener, null, null, 1, new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(AdManagers.NO_AD);
            }
        });
    }

    /** Shows the ready interstitial, if any. */
    public void showAd() {
        if (adapter != null) {
            adapter.load();
        }
    }
}
