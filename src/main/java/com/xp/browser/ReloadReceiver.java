/*
 * Broadcast receiver that, for any intent it gets, clears the stored deep link through
 * BrowserPrefs. It then has the activity unregister its clear receiver.
 */
package com.xp.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xp.browser.utils.BrowserPrefs;

class ReloadReceiver extends BroadcastReceiver {

    ReloadReceiver(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    final BrowserActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        BrowserPrefs.clearSpDepLnk();
        activity.unregisterClearReceiver();
    }
}
