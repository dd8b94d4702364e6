/*
 * Handles clicks on the right-hand icon of a download notification. onReceive drops broadcasts
 * with another action or with a missing id or status, then stores the context, id and status in
 * fields. handleClick chooses from the status captured when the notification was last shown. A
 * running task is paused with the user-cancel reason. A pending, paused or failed task is resumed
 * with mobile data allowed, or a network-error toast shows when there is no network.
 */
package com.xp.browser.extended.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.R;
import com.xp.browser.utils.NetworkUtils;

import lib.download.task.api.DownloadController;

import static com.xp.browser.extended.download.DownloadConstants.DOWNLOAD_RECEIVER_ACTION;
import static com.xp.browser.extended.download.DownloadConstants.EXTRA_DOWNLOAD_ID;
import static com.xp.browser.extended.download.DownloadConstants.EXTRA_DOWNLOAD_STATUS;
import static com.xp.browser.extended.download.DownloadConstants.INVALID_ID;
import static com.xp.browser.extended.download.DownloadConstants.REASON_USER_CANCELED;

public class DownloadNotifiClickReveiver extends BroadcastReceiver {

    /**
     * These fields are filled on each broadcast by readExtras, and the helper methods read them,
     * so readExtras must run before handleClick.
     */
    private Context context;

    private int downloadId;
    private int downloadStatus;

    private void readExtras(Intent intent, Context context) {
        this.context = context;
        downloadId = intent.getIntExtra(EXTRA_DOWNLOAD_ID, INVALID_ID);
        downloadStatus = intent.getIntExtra(EXTRA_DOWNLOAD_STATUS, INVALID_ID);
    }

    private void cancelDownloadNotification() {
        DownloadController.getInstance().pauseDownload(downloadId, REASON_USER_CANCELED);
    }

    private void showNetworkError() {
        Toast.makeText(context, R.string.download_notifi_network_error, Toast.LENGTH_LONG).show();
    }

    private void retryDownload() {
        // Searches all downloads by id. If no task matches, nothing is resumed and the click has
        // no effect.
        for (DownloadInfo info : DownloadController.getInstance().getAllDownloads()) {
            if (info.getId() == downloadId) {
                // Allows mobile data for the task before resuming, so a task waiting for Wi-Fi can
                // continue on a mobile connection.
                DownloadController.getInstance().setAllowMobileNet(info, true);
                DownloadController.getInstance().resumeDownload(downloadId);
                break;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!DOWNLOAD_RECEIVER_ACTION.equals(action)) {
            return;
        }
        readExtras(intent, context);
        // A missing extra comes back as INVALID_ID (-1), and the broadcast is then ignored.
        if (INVALID_ID == downloadId) return;
        if (INVALID_ID == downloadStatus) return;

        handleClick();
    }

    private void handleClick() {
        // Status 8 (successful) and any other value match no case, so the click does nothing.
        switch (downloadStatus) {
            // pending, paused or failed: retry unless there is no network
            case 1:
            case 4:
            case 16:
                if (NetworkUtils.getInstance().getNetworkType(context) == NetworkUtils.TYPE_NONE) {
                    showNetworkError();
                } else {
                    retryDownload();
                }
                break;
            // running: pause it
            case 2:
                cancelDownloadNotification();
                break;
        }
    }
}
