/*
 * Extends LYViewPager with an animating flag, read through shouldIgnoreScroll, and a slot for a
 * listener told when the stream is toggled on or off.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home page's pager. Scroll reports are ignored while a stream toggle animates.
 */
public class MainViewPager extends LYViewPager {

    public interface OnStreamToggledListener {
        void onStreamToggled(boolean on);
    }

    /**
     * Volatile so that a write made on another thread is seen at once by the next
     * shouldIgnoreScroll call.
     */
    volatile boolean animating;

    private OnStreamToggledListener streamToggledListener;

    public MainViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public MainViewPager(Context context) {
        super(context);
    }

    public void setStreamToggledListener(OnStreamToggledListener listener) {
        streamToggledListener = listener;
    }

    public boolean shouldIgnoreScroll() {
        return animating;
    }
}
