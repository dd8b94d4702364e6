// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.view;

import android.content.Context;
import android.view.ViewGroup;

import com.ly.adpoymer.interfaces.SpreadListener;
import com.ly.adpoymer.model.AdConfig2;
import com.ly.adpoymer.model.falcon.FalEntry;

/** A splash built from one creative of the aggregator's own server. */
public class CreativeView extends SplashView {
    public CreativeView(Context context, AdConfig2.AdConfig config, ViewGroup container, int aid,
                        FalEntry.DataBean.AdspaceBean.CreativeBean creative, SpreadListener listener) {
        super(context, config, container, "fmobi", creative, listener);
    }
}
