// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layer of falling decorations some splash styles put over the ad (layout activity_falling). */
public class FallingLayout extends FrameLayout {
    private int bodies;

    public FallingLayout(Context context) {
        super(context);
    }

    public FallingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFallingBody(int count) {
        bodies += count;
    }

    public int getFallingBodyCount() {
        return bodies;
    }

    public void release() {
        bodies = 0;
    }

    public void clean() {
        removeAllViews();
    }
}
