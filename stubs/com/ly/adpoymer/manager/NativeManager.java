// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.manager;

import android.content.Context;
import android.view.View;

import com.ly.adpoymer.config.AdConfig;
import com.ly.adpoymer.interfaces.NativeListener;

/** Native (feed) ads. */
public class NativeManager {
    private static NativeManager instance;

    public static synchronized NativeManager getInstance(Context context) {
        if (instance == null) {
            instance = new NativeManager();
        }
        return instance;
    }

    public void init(AdConfig config) {
        AdManagers.init(config);
    }

    public void requestAd(Context context, String adSpaceId, int count, final NativeListener listener) {
        AdManagers.request(context, adSpaceId, "_natives", listener, null, null, count, new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(AdManagers.NO_AD);
            }
        });
    }

    /** Marks a shown native ad view as rendered (its impression is reported by the view itself). */
    public void NativeRender(View container) {
    }
}
