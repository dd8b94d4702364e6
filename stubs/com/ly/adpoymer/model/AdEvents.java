// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.model;

public final class AdEvents {
    /** Ad formats: splash, interstitial, banner, native feed, rewarded video. */
    public enum AdType {
        open, insert, banner, natives, videos
    }

    /** Reported events: request, arrived, impression, click, failure. */
    public enum AdEventType {
        rq, ar, im, ck, fl
    }

    private AdEvents() {
    }
}
