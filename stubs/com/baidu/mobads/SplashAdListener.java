// Stand-in for Baidu Mobads SDK, com.baidu.mobads.SplashAdListener: not served by any registry.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
