// Stand-in for Baidu Mobads SDK, com.baidu.mobads.AdView (banner): not served by any registry.
// An empty view that answers onAdFailed once a listener is set.
package com.baidu.mobads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    private static String appSid;
    private final String adPlaceId;
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public static String getAppSid() {
        return appSid;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }

    public void setListener(final AdViewListener listener) {
        this.listener = listener;
        NoAd.post(new Runnable() {
            @Override
            public void run() {
                if (AdView.this.listener != null) {
                    AdView.this.listener.onAdFailed(NoAd.REASON);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
