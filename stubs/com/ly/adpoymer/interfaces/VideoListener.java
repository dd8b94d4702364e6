// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.interfaces;

/** Rewarded video ad events. */
public interface VideoListener {
    void onRewardVideoCached();

    void onAdShow();

    void onAdClick();

    void onVideoComplete();

    void onRewardVerify(boolean verified, int amount, String name);

    void onAdClose();

    void onAdFailed(String msg);
}
