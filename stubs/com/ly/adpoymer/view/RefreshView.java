// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.view;

import android.content.Context;
import android.view.ViewGroup;

import com.ly.adpoymer.interfaces.BannerListener;
import com.ly.adpoymer.model.AdConfig2;
import com.ly.adpoymer.model.falcon.FalEntry;

import java.util.List;

/** A banner of the aggregator's own server's creatives. */
public class RefreshView extends BannerView {
    public RefreshView(Context context, AdConfig2.AdConfig config, int aid,
                       List<FalEntry.DataBean.AdspaceBean.CreativeBean> creatives, BannerListener listener, int timeout,
                       ViewGroup container) {
        super(context, config, "fmobi", creatives, listener, timeout, container, 1);
    }
}
