// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.view;

import android.content.Context;

import com.ly.adpoymer.interfaces.InsertListener;
import com.ly.adpoymer.model.AdConfig2;

/** An interstitial built from one native ad. */
public class NativeInterstitialView extends InterstitialView {
    public NativeInterstitialView(Context context, AdConfig2.AdConfig config, String platform, Object ad,
                                  InsertListener listener) {
        super(context, config, platform, ad, listener, 0, 1);
    }
}
