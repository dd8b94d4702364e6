// Stand-in for Baidu Mobads SDK (package-private helper): not served by any registry.
// Every stand-in ad object answers "no ad" on the main thread through the listener it was given.
package com.baidu.mobads;

import android.os.Handler;
import android.os.Looper;

public final class NoAd {
    /** The reason text every stand-in failure carries. */
    public static final String REASON = "no ad (Baidu Mobads stand-in)";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoAd() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }
}
