package com.lorlenix.browser.downloadtrace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Storage mounted, unmounted or ejected (and the locale and package changes the folder picker
 * registers it for): the picker re-reads its volumes and redraws, on the UI thread.
 */
class MediaStateReceiver extends BroadcastReceiver {
    final DownloadPathSelectActivity activity;

    MediaStateReceiver(DownloadPathSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.runOnUiThread(new RefreshPathTask(this));
    }
}
