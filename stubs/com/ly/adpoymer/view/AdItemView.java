// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.view;

import android.content.Context;
import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.ly.adpoymer.interfaces.NativeListener;
import com.ly.adpoymer.model.AdConfig2;

/** One native ad as a view in the feed. */
public class AdItemView extends AdStubView {
    private final NativeListener listener;
    private boolean iLike;

    public AdItemView(Context context, AdConfig2.AdConfig config, String platform, Object ad, final NativeListener listener) {
        super(context, config, ad);
        this.listener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdItemView.this.ad instanceof NativeResponse) {
                    ((NativeResponse) AdItemView.this.ad).handleClick(v);
                }
                if (listener != null) listener.onAdClick();
            }
        });
    }

    public void setiLike(boolean like) {
        iLike = like;
    }

    public boolean isiLike() {
        return iLike;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad instanceof NativeResponse) {
            ((NativeResponse) ad).recordImpression(this);
        }
        if (listener != null) listener.onAdDisplay();
    }
}
