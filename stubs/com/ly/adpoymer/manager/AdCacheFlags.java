// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.manager;

/** Process-wide "do not request again" switches the adapters set once an ad is cached or all failed. */
public final class AdCacheFlags {
    public static volatile boolean isNotRequestInsert;
    public static volatile boolean isNotRequestBanner;
    public static volatile boolean isNotRequestVideo;
    public static volatile boolean isNotRequestNative;

    private AdCacheFlags() {
    }
}
