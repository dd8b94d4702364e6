// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.cache;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.ly.adpoymer.model.AdConfig2;

import java.util.List;

/** Event reports and the cache of loaded native ads; the stand-in logs the reports and keeps the last batch. */
public class AdCacheManager {
    private static AdCacheManager instance;
    private List<?> lastSaved;

    public static synchronized AdCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    public void report(Context context, AdConfig2.AdConfig config, int eventCode, int retry, String info,
                       float downX, float downY, float upX, float upY, float w, float h, float x, float y, View view) {
        Log.d("adpoymer", "event " + eventCode + " " + (config == null ? "" : config.getPlatform()) + " " + info);
    }

    public void save(Context context, AdConfig2.AdConfig config, List<?> ads) {
        lastSaved = ads;
    }

    public void cacheResponses(Context context, AdConfig2.AdConfig config, List<?> ads) {
        save(context, config, ads);
    }

    public List<?> getLastSaved() {
        return lastSaved;
    }
}
