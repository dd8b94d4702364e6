/*
 * Scrolls a web view back to a vertical offset captured earlier. It keeps the view and the offset,
 * and when run scrolls to x 0 and that offset plus one, logging the position before and after the
 * scroll.
 */
package com.xp.browser.controller.content;

import android.util.Log;

import com.xp.browser.view.LYWebView;

class KeyboardScrollRunnable implements Runnable {

    final PhoneUi owner;
    final LYWebView view;
    final int offset;

    KeyboardScrollRunnable(PhoneUi owner, LYWebView oldView, int oldScrollY) {
        this.owner = owner;
        this.view = oldView;
        this.offset = oldScrollY;
    }

    @Override
    public void run() {
        Log.v("onScrollChanged", "KEYBOARD_STATE_SHOW============ "+ view.getScrollY());
        // Keep current scroll position
        view.scrollTo(0, offset + 1);
        Log.v("onScrollChanged", "KEYBOARD_STATE_SHOW============="+ view.getScrollY());

    }
}
