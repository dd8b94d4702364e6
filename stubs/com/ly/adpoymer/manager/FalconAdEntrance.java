// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.manager;

import android.content.Context;

/** Entry of the aggregator's own ("Falcon") ad server: keeps the app id. */
public class FalconAdEntrance {
    private static final FalconAdEntrance INSTANCE = new FalconAdEntrance();
    private volatile String appId;

    public static FalconAdEntrance getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
