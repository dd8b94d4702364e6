/*
 * Records the touch position at each ACTION_DOWN before normal dispatch, so callers can later read
 * where the last gesture began. Each getter is read-once: it returns the stored value and resets
 * it to -1.
 */
package com.xp.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class PageContentView extends LinearLayout {
    public int lastY;

    public int lastRawY;

    public PageContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLastRawY() {
        int result = lastRawY;
        lastRawY = -1;
        return result;
    }

    public int getLastY() {
        int result = lastY;
        lastY = -1;
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent rawEvent) {
        switch(rawEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                // getY is relative to this view; getRawY is relative to the screen.
                lastY = (int)rawEvent.getY();
                lastRawY = (int)rawEvent.getRawY();
                break;
        }

        return super.dispatchTouchEvent(rawEvent);
    }
}
