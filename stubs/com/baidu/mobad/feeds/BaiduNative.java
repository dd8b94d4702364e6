// Stand-in for Baidu Mobads SDK, com.baidu.mobad.feeds.BaiduNative: not served by any registry.
// makeRequest answers onNativeFail(LOAD_AD_FAILED) on the main thread.
package com.baidu.mobad.feeds;

import android.content.Context;

import com.baidu.mobads.NoAd;

import java.util.List;

public class BaiduNative {
    private BaiduNativeNetworkListener listener;

    /**
     * The context and the ad place ID are ignored. Every request fails, where the real SDK fetches
     * ads for that place.
     */
    public BaiduNative(Context context, String adPlaceId, BaiduNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeRequest() {
        makeRequest(null);
    }

    /**
     * The parameters are ignored here, though the real SDK applies them to the request.
     */
    public void makeRequest(RequestParameters parameters) {
        NoAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface BaiduNativeNetworkListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
