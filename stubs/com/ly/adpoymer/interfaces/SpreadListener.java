// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.interfaces;

/** Splash (open-screen) ad events. */
public interface SpreadListener {
    void onAdReceived(String msg);

    void onAdDisplay(String msg);

    void onAdClick();

    void onAdClose(String msg);

    void onAdFailed(String msg);
}
