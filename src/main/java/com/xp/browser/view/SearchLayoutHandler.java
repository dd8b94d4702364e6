/*
 * Applies background data for the search layout: message 205 passes the layout's current
 * backgroundData to setSiteData, and other messages are ignored. It is bound to the looper of the
 * thread that constructs it.
 */
package com.xp.browser.view;

import android.os.Handler;
import android.os.Message;

class SearchLayoutHandler extends Handler {
    final com.xp.browser.view.SearchLayout searchLayout;
    SearchLayoutHandler(com.xp.browser.view.SearchLayout layout) {
        searchLayout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 205) {
            searchLayout.setSiteData(searchLayout.backgroundData);
        }
    }
}
