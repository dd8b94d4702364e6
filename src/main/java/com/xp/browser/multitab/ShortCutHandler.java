/*
 * Handler that, for any message, runs the base handling and then has its ShortCutManager process
 * it.
 */
package com.xp.browser.multitab;

import android.os.Handler;
import android.os.Message;

class ShortCutHandler extends Handler {

    final ShortCutManager shortCutManager;

    ShortCutHandler(ShortCutManager manager) {
        shortCutManager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        shortCutManager.processMessage();
    }
}
