/*
 * Handler that refreshes the download adapter for messages whose what is 201; other codes are
 * ignored.
 */
package com.xp.browser.activity;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
    
    final DownloadActivity activity;
    
    DownloadHandler(DownloadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 201:
            activity.adapter.refresh();
            break;
        }
    }
}
