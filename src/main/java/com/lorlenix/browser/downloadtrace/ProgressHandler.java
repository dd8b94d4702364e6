/*
 * Handler that hides the activity's loading indicator for any message, whatever its what or
 * contents.
 */
package com.lorlenix.browser.downloadtrace;

import android.os.Handler;
import android.os.Message;

import com.xp.browser.utils.Logger;

class ProgressHandler
    extends Handler {
    final DownloadPathSelectActivity activity;
    ProgressHandler(DownloadPathSelectActivity downloadpathselectactivity) {
        // The no-argument Handler constructor binds to the constructing thread's Looper, so
        // messages are handled on that thread.
        super();
        activity = downloadpathselectactivity;
    }

    @Override
    public void handleMessage(Message message) {
        Logger.verbose("DownloadPathSelectActivity", "handle message, set loading progress bar visible false.");
        activity.setLoadingVisible(false);
    }
}
