// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.ly.adpoymer.config.AdConfig;
import com.ly.adpoymer.interfaces.SpreadListener;

/** Splash ads. */
public class SpreadManager {
    private static SpreadManager instance;

    public static synchronized SpreadManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpreadManager();
        }
        return instance;
    }

    public void init(AdConfig config) {
        AdManagers.init(config);
    }

    public void request(Context context, String adSpaceId, ViewGroup container, final SpreadListener listener) {
        AdManagers.request(context, adSpaceId, "_open", listener, container, null, 1, new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(AdManagers.NO_AD);
            }
        });
    }
}
