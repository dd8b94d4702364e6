/*
 * Opens the browser's overflow menu whenever a touch sequence begins on this layout and still lets
 * the children handle the same event.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.xp.browser.controller.BrowserController;

public class TopViewParentLayout extends RelativeLayout {

    public TopViewParentLayout(Context context) {
        super(context);
    }

    public TopViewParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopViewParentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers it, so moves, ups and extra pointers do not reopen the menu.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            BrowserController.getInstance().showOverflowMenu();
        }
        return super.dispatchTouchEvent(ev);
    }
}
