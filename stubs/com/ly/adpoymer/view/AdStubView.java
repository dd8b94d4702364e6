// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.ly.adpoymer.model.AdConfig2;
import com.ly.adpoymer.model.AdItem2;
import com.ly.adpoymer.model.NativeAd;
import com.ly.adpoymer.model.falcon.FalEntry;

import java.util.List;

/**
 * What the ad views share: the ad's title in a text line. (With the SDK stand-ins no ad ever
 * arrives, so these views are only built when an ad server is put in place.)
 */
public class AdStubView extends FrameLayout {
    protected final AdConfig2.AdConfig config;
    protected final Object ad;
    protected final TextView title;

    public AdStubView(Context context, AdConfig2.AdConfig config, Object ad) {
        super(context);
        this.config = config;
        this.ad = ad;
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.DKGRAY);
        title.setText(titleOf(ad));
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The title of any of the ad kinds the adapters hand over. */
    public static String titleOf(Object ad) {
        if (ad instanceof List && !((List<?>) ad).isEmpty()) {
            return titleOf(((List<?>) ad).get(0));
        }
        if (ad instanceof NativeAd) {
            return ((NativeAd) ad).getTitle();
        }
        if (ad instanceof AdItem2) {
            return ((AdItem2) ad).getTitle();
        }
        if (ad instanceof NativeResponse) {
            return ((NativeResponse) ad).getTitle();
        }
        if (ad instanceof FalEntry.DataBean.AdspaceBean.CreativeBean) {
            List<FalEntry.DataBean.AdspaceBean.CreativeBean.AdNativeBean> parts =
                    ((FalEntry.DataBean.AdspaceBean.CreativeBean) ad).getAd_native();
            if (parts != null) {
                for (FalEntry.DataBean.AdspaceBean.CreativeBean.AdNativeBean p : parts) {
                    if ("title".equals(p.getIndex_value())) {
                        return p.getRequired_value();
                    }
                }
            }
        }
        return "";
    }

    protected void addTo(ViewGroup container) {
        if (container != null && getParent() == null) {
            container.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
