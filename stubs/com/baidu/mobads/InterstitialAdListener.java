// Stand-in for Baidu Mobads SDK, com.baidu.mobads.InterstitialAdListener: not served by any registry.
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);
}
