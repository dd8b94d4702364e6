/*
 * Receives each DownloadRequest result. It tracks failed tasks as a statistics event and forwards
 * the newTask flag and task to DownloadHelper.onDownloadFinished, except for tasks whose local
 * path is a hidden file.
 */
package com.xp.browser.extended.download;

import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.BrowserApplication;
import com.xp.browser.utils.IntentUtils;
import com.xp.browser.utils.StatisticsUtils;

import lib.download.base.request.DownloadRequest;

class DownloadTaskListener implements DownloadRequest.Listener{

    final DownloadHelper owner;

    DownloadTaskListener(DownloadHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean newTask, DownloadInfo task) {
        // status 16: failed
        if (task.getStatus() == 16) {
            StatisticsUtils.trackEvent(BrowserApplication.getInstance(), "download_failed");
        }

        // Hidden files skip the toast or the APK open, but a failure is still tracked above.
        if (!IntentUtils.isHiddenFile(task.getLocalPath())){
            this.owner.onDownloadFinished(newTask, task);
        }
    }
}
