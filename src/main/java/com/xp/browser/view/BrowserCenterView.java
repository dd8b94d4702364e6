/*
 * Acts as a LinearLayout whose touch dispatch and interception defer unchanged to the superclass,
 * and init has no body, so all three constructors yield plain LinearLayout behavior.
 */
package com.xp.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 描述: 浏览器中心栏
 */
public class BrowserCenterView extends LinearLayout {

    private int flags = 0;

    public BrowserCenterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BrowserCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrowserCenterView(Context context) {
        super(context);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ViewGroup's default returns false for ordinary touches, so children receive them.
        return super.onInterceptTouchEvent(ev);
    }


    private void handleTouch(MotionEvent event) {
    }

}
