// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ly.adpoymer.interfaces.VideoListener;
import com.ly.adpoymer.model.AdConfig2;
import com.ly.adpoymer.model.falcon.FalEntry;

import java.util.List;

/**
 * The rewarded-video player of the aggregator's own server. The stand-in has no video: it
 * reports the ad closed and finishes.
 */
public class LyVideoActivity extends Activity {
    private static VideoListener listener;
    private static List<FalEntry.DataBean.AdspaceBean.CreativeBean> creatives;
    private static AdConfig2.AdConfig config;

    public static void setData(VideoListener l, List<FalEntry.DataBean.AdspaceBean.CreativeBean> c, AdConfig2.AdConfig cfg) {
        listener = l;
        creatives = c;
        config = cfg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener != null) {
            listener.onAdClose();
        }
        finish();
    }
}
