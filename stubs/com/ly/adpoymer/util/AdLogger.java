// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.util;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String msg) {
        Log.d("adpoymer", String.valueOf(msg));
    }
}
