// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.interfaces;

import android.view.View;

import java.util.List;

/** Native (feed) ad events: ad data (onAdReceived) or ready-made views (OnAdViewReceived). */
public interface NativeListener {
    void onAdReceived(List list);

    void OnAdViewReceived(List<? extends View> views);

    void onAdDisplay();

    void onAdClick();

    void onADClosed(View view);

    void onAdFailed(String msg);
}
