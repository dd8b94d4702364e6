/*
 * Implements AdProvider on top of NativeManager. Each load call requests one native ad for a slot
 * and reports back through an AdListenerDelegate that wraps the caller's listener. Each attach
 * call renders the loaded ad into the given container.
 */
package com.xp.browser;

import android.app.Activity;
import android.view.View;

import com.ly.adpoymer.manager.NativeManager;

import novel.ad.AdListener;
import novel.ad.AdProvider;

final class NativeAdProvider implements AdProvider {
    @Override
    public void loadBanner(Activity activity, AdListener listener) {
        // Banner uses its own slot id, while splash and interstitial share a second one and so
        // request from the same slot.
        NativeManager.getInstance(activity).
                requestAd(activity, "YOUR_AD_SLOT_ID_1", 1, new BrowserApplication.AdListenerDelegate(listener));
    }

    @Override
    public void loadSplash(Activity activity, AdListener listener) {
        NativeManager.getInstance(activity).
                requestAd(activity, "YOUR_AD_SLOT_ID_2", 1, new BrowserApplication.AdListenerDelegate(listener));
    }

    @Override
    public void loadInterstitial(Activity activity, AdListener listener) {
        NativeManager.getInstance(activity).
                requestAd(activity, "YOUR_AD_SLOT_ID_2", 1, new BrowserApplication.AdListenerDelegate(listener));
    }

    @Override
    public void attachSplashView(Activity activity, View container) {
        NativeManager.getInstance(activity).NativeRender(container);
    }

    @Override
    public void attachBannerView(Activity activity, View container) {
        NativeManager.getInstance(activity).NativeRender(container);
    }

    @Override
    public void attachInterstitialView(Activity activity, View container) {
        NativeManager.getInstance(activity).NativeRender(container);
    }

    @Override
    public View getSplashView(Activity activity) {
        // All three get*View methods return null; the caller supplies views through the attach
        // methods instead.
        return null;
    }

    @Override
    public View getBannerView(Activity activity) {
        return null;
    }

    @Override
    public View getInterstitialView(Activity activity) {
        return null;
    }
}
