// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ly.adpoymer.manager.BannerManager;
import com.ly.adpoymer.manager.InsertManager;
import com.ly.adpoymer.manager.VideoManager;
import com.ly.adpoymer.model.AdConfig2;

import java.util.List;

/** The "gdt" platform's adapter; its SDK is not in the tree, so it has no ad. */
public class GdtAdapter extends NoSdkAdapter {
    public GdtAdapter(Context context, String adSpaceId, Object listener, String adFormat, AdConfig2.AdConfig config,
                       ViewGroup bannerContainer, List<AdConfig2.AdConfig> sources, InsertManager insertManager,
                       VideoManager videoManager, BannerManager bannerManager, ViewGroup nativeContainer, int count) {
        super(context, adSpaceId, listener, adFormat, config, bannerContainer, sources, insertManager, videoManager,
                bannerManager, nativeContainer, count);
    }
}
