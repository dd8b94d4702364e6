// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ly.adpoymer.interfaces.SpreadListener;
import com.ly.adpoymer.model.AdConfig2;

/** A splash ad shown in the splash container. */
public class SplashView extends AdStubView {
    public SplashView(Context context, AdConfig2.AdConfig config, ViewGroup container, String platform, Object ad,
                      final SpreadListener listener) {
        super(context, config, ad);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        addTo(container);
        listener.onAdReceived("");
        listener.onAdDisplay("");
    }
}
