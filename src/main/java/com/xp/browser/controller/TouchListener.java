package com.xp.browser.controller;

import android.view.MotionEvent;

/**
 * Sees every touch event the browser activity dispatches (BrowserController.notifyTouchListeners).
 */
public interface TouchListener {
    void onMotionEvent(MotionEvent ev);
}
