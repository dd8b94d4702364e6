/*
 * Scroller that multiplies each scroll duration by a factor set with setScaleFactor. The factor
 * starts at 1, which leaves durations unchanged.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 可以调整动画时间比率的Scroller
 */

public class ScaledScroller extends Scroller {

    private double scaleFactor = 1;  // 时间比率，1 表示100%（正常），0 表示不滚动（立即到达）

    public ScaledScroller(Context context) {
        super(context);
    }

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Scales the duration and truncates it to int. For example, 250 ms with a factor of 0.3
        // gives 75 ms, and a factor of 0 gives 0 ms.
        super.startScroll(startX, startY, dx, dy, (int)(duration * scaleFactor));
    }
}
