/*
 * Passes every touch that reaches this layout to up to two TouchPositionTrackers, then dispatches
 * it normally, so recording never changes what children receive. One tracker is supplied by the
 * caller; the other is created on the first setScreenTouchListener call and reused afterwards,
 * with each call replacing its listener.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ScreenTouchLayout extends RelativeLayout {
    private TouchPositionTracker touchHandler;
    private TouchPositionTracker touchDispatcher;

    public ScreenTouchLayout(Context context) {
        super(context);
    }

    public ScreenTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each tracker is skipped while unset.
        if (touchHandler != null) {
            touchHandler.recordTouch(this, event);
        }
        
        if (touchDispatcher != null) {
        	touchDispatcher.recordTouch(this, event);
        }
        
        return super.dispatchTouchEvent(event);
    }

    public void setScreenTouchHandler(TouchPositionTracker tracker) {
        touchHandler = tracker;
    }
    
    public void setScreenTouchListener(TouchPositionTracker.TouchPositionListener listener) {
    	if (touchDispatcher == null) {
			touchDispatcher = new TouchPositionTracker();
		}
		touchDispatcher.setListener(listener);
    }

}
