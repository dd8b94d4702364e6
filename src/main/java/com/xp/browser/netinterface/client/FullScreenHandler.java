/*
 * Main-looper Handler that turns the messages queued by the fullScreen and showTitleBar bridge
 * calls into BrowserController tab updates on the UI thread.
 */
package com.xp.browser.netinterface.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xp.browser.controller.BrowserController;

class FullScreenHandler extends Handler {
    final HtmlStatisticJsInterface htmlStatisticJsInterface;

    FullScreenHandler(HtmlStatisticJsInterface htmlStatisticJsInterface, Looper looper) {
        super(looper);
        this.htmlStatisticJsInterface = htmlStatisticJsInterface;
    }

    @Override
    public void handleMessage(Message message) {
        // Both cases act on the static currentTab last set by checkFullScreen; 201 passes true and
        // 202 passes false to onTabChanged, and any other code is ignored.
        switch (message.what) {
            case 201://全屏设置
                BrowserController.getInstance().onTabChanged(HtmlStatisticJsInterface.currentTab, true);
                return;
            case 202:
                BrowserController.getInstance().onTabChanged(HtmlStatisticJsInterface.currentTab, false);
                return;
        }
    }
}
