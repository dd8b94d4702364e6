/*
 * Broadcast receiver that holds only the DownloadUpdater passed at construction and calls its
 * openInstaller when a DownloadManager completion arrives; only the intent's action is compared,
 * and its extras are not read.
 */
package novel.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the installer when the update DownloadUpdater started has finished downloading.
 */
class DownloadReceiver extends BroadcastReceiver {
    final DownloadUpdater updater;

    DownloadReceiver(DownloadUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant means a null action simply fails the test instead of
        // throwing.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            updater.openInstaller();
        }
    }
}
