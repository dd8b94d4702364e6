/*
 * Runs the owner's update on the handler's thread when a message with what 101 arrives, which is
 * the owner's capture id; other messages are ignored.
 */
package com.xp.browser.multitab;

import android.os.Handler;
import android.os.Message;

class ThumbnailCaptureHandler extends Handler {

    final TabThumbnailWindow owner;

    ThumbnailCaptureHandler(TabThumbnailWindow owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // capture message
        if (msg.what == 101) {
            owner.update();
        }
    }

}
