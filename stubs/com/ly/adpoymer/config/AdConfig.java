// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.config;

import android.content.Context;

import com.ly.adpoymer.model.AdConfig2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The aggregator's settings. The real library fetches the ad-space placements from its server;
 * the stand-in has none unless they are put here with {@link #putPlacements} (a local
 * configuration), so by default every ad space answers "no ad".
 */
public class AdConfig {
    public static final String CONFIG_EVERYTIME = "config_everytime";

    private final Context context;
    private String configMode = CONFIG_EVERYTIME;
    private final Map<String, List<AdConfig2.AdConfig>> placements = new HashMap<>();

    public AdConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public AdConfig setConfigMode(String mode) {
        this.configMode = mode;
        return this;
    }

    public String getConfigMode() {
        return configMode;
    }

    public Context getContext() {
        return context;
    }

    /** Sources for one ad space, tried in list order (the adapters fall back by priority). */
    public AdConfig putPlacements(String adSpaceId, List<AdConfig2.AdConfig> sources) {
        placements.put(adSpaceId, new ArrayList<>(sources));
        return this;
    }

    public List<AdConfig2.AdConfig> getPlacements(String adSpaceId) {
        List<AdConfig2.AdConfig> l = placements.get(adSpaceId);
        return l == null ? new ArrayList<AdConfig2.AdConfig>() : l;
    }
}
