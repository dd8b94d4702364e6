// Stand-in for Baidu Mobads SDK, com.baidu.mobad.feeds.NativeResponse: not served by any registry.
package com.baidu.mobad.feeds;

import android.view.View;

import java.util.List;

/** One native (feed) ad. The stand-in SDK never delivers one. */
public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getAdLogoUrl();

    String getBaiduLogoUrl();

    boolean isDownloadApp();

    void recordImpression(View view);

    void handleClick(View view);
}
