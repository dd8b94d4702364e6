/*
 * Rebuilds the activity's file hub after a media state change. It then notifies the static hub
 * that the path changed, redraws the navigation tab for the current path and refreshes the UI.
 */
package com.lorlenix.browser.downloadtrace;

class RefreshPathTask implements Runnable {
    final MediaStateReceiver receiver;

    RefreshPathTask(MediaStateReceiver mediastatereceiver) {
        receiver = mediastatereceiver;
    }

    @Override
    public void run() {
        receiver.activity.initFileHub();
        DownloadPathSelectActivity.fileViewHub.notifyPathChanged();
        DownloadPathSelectActivity.fileViewHub.showNavigationPathTab(DownloadPathSelectActivity.fileViewHub.getCurrentPath());
        receiver.activity.refreshUi();
    }
}
