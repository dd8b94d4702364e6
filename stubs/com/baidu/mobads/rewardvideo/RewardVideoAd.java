// Stand-in for Baidu Mobads SDK, com.baidu.mobads.rewardvideo.RewardVideoAd: not served by any registry.
// load answers onAdFailed; there is never a video to show.
package com.baidu.mobads.rewardvideo;

import android.content.Context;

import com.baidu.mobads.NoAd;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * useSurfaceView is ignored.
     */
    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this(context, adPlaceId, listener);
    }

    public void load() {
        NoAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(NoAd.REASON);
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    /**
     * show does nothing here, and isReady always returns false, so no video ever plays. In the
     * real SDK, show plays the loaded video.
     */
    public void show() {
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
