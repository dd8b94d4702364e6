// Stand-in for Baidu Mobads SDK, com.baidu.mobads.SplashAd: not served by any registry.
// Shows nothing and answers onAdFailed on the main thread.
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {
    private SplashAdListener listener;

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String adPlaceId, boolean canClick) {
        this.listener = listener;
        NoAd.post(new Runnable() {
            @Override
            public void run() {
                if (SplashAd.this.listener != null) {
                    SplashAd.this.listener.onAdFailed(NoAd.REASON);
                }
            }
        });
    }

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String adPlaceId) {
        this(context, container, listener, adPlaceId, true);
    }

    public void destroy() {
        listener = null;
    }
}
