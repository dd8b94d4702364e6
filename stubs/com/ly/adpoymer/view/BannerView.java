// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ly.adpoymer.interfaces.BannerListener;
import com.ly.adpoymer.model.AdConfig2;

import java.util.List;

/** A banner showing the first of its ads in the container. */
public class BannerView extends AdStubView {
    private int refreshSeconds;

    public BannerView(Context context, AdConfig2.AdConfig config, String platform, List<?> ads,
                      final BannerListener listener, int timeout, ViewGroup container, int layout) {
        super(context, config, ads);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick("");
            }
        });
        addTo(container);
        listener.onAdReady("");
        listener.onAdDisplay("");
    }

    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }
}
