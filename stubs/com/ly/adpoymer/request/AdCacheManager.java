// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ly.adpoymer.model.AdEvents;

/**
 * Requests to the aggregator's own ("Falcon"/fmobi) ad server. There is no ad server: every
 * request is answered on the main thread with a reply that holds no ad ({"status":1}), so the
 * adapter's own no-ad path runs.
 */
public class AdCacheManager {
    public static final String NO_AD_REPLY = "{\"status\":1,\"msg\":\"no ad\"}";
    private static AdCacheManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized AdCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    /** The newer adapters cache the loaded native ads here (see the cache package's manager). */
    public void cacheResponses(Context context, com.ly.adpoymer.model.AdConfig2.AdConfig config, java.util.List<?> ads) {
        com.ly.adpoymer.cache.AdCacheManager.getInstance(context).save(context, config, ads);
    }

    public void requestAd(String adId, AdEvents.AdType type, Context context, final HttpHelper.ResponseListener ok,
                          HttpHelper.FailureListener fail, int loadType, String mediaId, String placementId) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ok.onResponse(NO_AD_REPLY);
            }
        });
    }

    public void requestAd(String adId, AdEvents.AdType type, Context context, final Callbacks.ResponseListener ok,
                          Callbacks.FailureListener fail, int loadType, String spaceId, String spaceKey) {
        main.post(new Runnable() {
            @Override
            public void run() {
                ok.onResponse(NO_AD_REPLY);
            }
        });
    }
}
