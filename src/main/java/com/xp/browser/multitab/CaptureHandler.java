/*
 * Handler that opens the tab list on its owning window for any message, without reading the
 * message contents.
 */
package com.xp.browser.multitab;

import android.os.Handler;
import android.os.Message;

/**
 * 加载tab控件
 */
class CaptureHandler extends Handler {
    final MultiTabWindow owner;

    CaptureHandler(MultiTabWindow multiTabWindow) {
        owner = multiTabWindow;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.showTabs();
    }

}
