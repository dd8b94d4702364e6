// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.view;

import android.content.Context;
import android.view.ViewGroup;

import com.ly.adpoymer.interfaces.SpreadListener;
import com.ly.adpoymer.model.AdConfig2;

/** A splash built from a native ad. */
public class SplashNativeView extends SplashView {
    public SplashNativeView(Context context, AdConfig2.AdConfig config, ViewGroup container, String platform, Object ad,
                            SpreadListener listener) {
        super(context, config, container, platform, ad, listener);
    }
}
