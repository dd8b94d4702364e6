/*
 * Circle page indicator that only shows the position: onTouchEvent always returns false without
 * calling the parent.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.viewpagerindicator.CirclePageIndicator;

public class LYNavigationIndicator extends CirclePageIndicator{
    public LYNavigationIndicator(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
    }
    public LYNavigationIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public LYNavigationIndicator(Context context) {
        super(context);
    }
    /**
     * Skipping super drops the indicator's own touch handling, so taps or drags on the dots never
     * change pages and the event is left unconsumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //do nothing
        return false;
    }
}
