// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.view;

import android.content.Context;

import com.ly.adpoymer.interfaces.InsertListener;
import com.ly.adpoymer.model.AdConfig2;
import com.ly.adpoymer.model.falcon.FalEntry;

import java.util.List;

/** An interstitial of the aggregator's own server's creatives. */
public class FeedView extends InterstitialView {
    public FeedView(Context context, AdConfig2.AdConfig config, int aid,
                    List<FalEntry.DataBean.AdspaceBean.CreativeBean> creatives, InsertListener listener, int retry) {
        super(context, config, "fmobi", creatives, listener, retry, 1);
    }
}
