// Stand-in for Tencent GDT ads SDK, com.qq.e.ads.nativ.NativeMediaADData: not served by any registry.
package com.qq.e.ads.nativ;

import android.view.View;

import com.qq.e.ads.contentad.ContentAdData;

/** An ad item of the GDT content feed. The stand-in feed never delivers one. */
public interface NativeMediaADData extends ContentAdData {
    String getTitle();

    String getDesc();

    String getImgUrl();

    String getIconUrl();

    boolean isAPP();

    /** 0 not installed, 1 installed, 2 update, 4 downloading, 8 downloaded, 16 failed. */
    int getAPPStatus();

    int getProgress();

    boolean isVideoAD();

    void preLoadVideo();

    void onExposured(View view);

    void onClicked(View view);
}
