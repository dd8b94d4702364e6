/*
 * TaskListener that turns DownloadController callbacks into UI work. Nothing happens while
 * SettingsStore reports the browser as exited, except for deletions. On a status change,
 * notifications refresh first. Then, unless the open-file dialog is already showing, the first
 * successful non-hidden task may trigger a splash-ad download report and the open-file dialog. All
 * completed files lose their cached notification views and are media-scanned, and the full list
 * goes to DownloadUiHelper. Progress updates refresh notifications, and deletions cancel them.
 */
package com.xp.browser.extended.download;

import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.db.SplashAdDao;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.model.data.AdItemBean;
import com.xp.browser.netinterface.LYAPIADStatisticsManager;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.IntentUtils;
import com.xp.browser.utils.Logger;

import lib.download.task.api.TaskListener;

import java.util.ArrayList;
import java.util.List;

class DownloadStatusListener implements TaskListener {
    /**
     * The DownloadUiHelper whose task field showOpenDialog sets and OpenDownloadClickListener
     * reads.
     */
    final DownloadUiHelper owner;
    private DialogCallback clickListener;

    DownloadStatusListener(DownloadUiHelper owner) {
        this.owner = owner;
        // One click listener is created here and reused for every dialog.
        this.clickListener = new OpenDownloadClickListener(this);
    }

    private boolean isBlocked() {
        return SettingsStore.isExited();
    }

    private boolean isDialogShowing() {
        return DialogUtil.getDownloadDialog() != null
                && DialogUtil.getDownloadDialog().isShowing();
    }

    /**
     * Keeps successful tasks whose local path is not a hidden file.
     */
    private List<DownloadInfo> getCompletedTaskFiles(List<DownloadInfo> tasks) {
        List<DownloadInfo> files = new ArrayList<DownloadInfo>();
        for (DownloadInfo task : tasks) {
            // status 8: successful
            if (task.getStatus() == 8
                    && !IntentUtils.isHiddenFile(task.getLocalPath())) {
                files.add(task);
            }
        }
        return files;
    }


    /**
     * Nothing runs once the browser has exited. Notifications update before the dialog check, so
     * they stay current while the open-file dialog is up. While that dialog shows, the rest is
     * skipped, including the media scan and dispatchCompletedTasks.
     */
    @Override
    public void onStatusChanged(final List<DownloadInfo> tasks) {
        if (isBlocked()) return;

        DownloadNotificationManager.getInstance().showAsync(tasks);

        if (isDialogShowing()) return;

        List<DownloadInfo> files = getCompletedTaskFiles(tasks);
        // Only the first completed file gets the ad check and the dialog. The others are only
        // scanned.
        if (files.size() > 0) {
            DownloadInfo info = files.get(0);
            final SplashAdDao splashAdDao = SplashAdDao.getInstance(BrowserController.getInstance().getContextOrApplication());
            List<AdItemBean> adItems = splashAdDao.queryAll();
            // Reports a splash-ad download only when the first stored ad's URL equals this task's
            // URL.
            if (adItems != null && adItems.size() > 0 && adItems.get(0).getAdUrl().equals(info.getUrl())) {
                LYAPIADStatisticsManager.getInstance().reportDownload(LYAPIADStatisticsManager.ADSpace.SPLASH);
            }
            showOpenDialog(files.get(0));
        }
        // Clears the cached views of completed tasks, so a later show for the same id builds new
        // ones.
        DownloadNotificationManager.getInstance().removeCachedViews(files);
        for (DownloadInfo task : files) {
            PlatformHelper.scanMediaFile(task.getLocalPath());
            Logger.verbose("LYDOWNLOAD", "Media.scanFile:" + task.getLocalPath());
        }

        // Receives the full list, including tasks that have not completed.
        DownloadUiHelper.dispatchCompletedTasks(this.owner, tasks);
    }

    private void showOpenDialog(DownloadInfo task) {
        if (SettingsStore.isShowOpenFileDialog()) {
            // The task must be set before the dialog shows, because the click listener reads it.
            owner.task = task;
            DialogUtil.showDownloadDialog(BrowserController.getInstance().getContextOrApplication(), clickListener);
        }
    }

    @Override
    public void onDeleted(List<DownloadInfo> tasks) {
        // Unlike the other callbacks, this one is not checked against isBlocked.
        DownloadNotificationManager.getInstance().cancelAsync(tasks);
    }

    @Override
    public void onProgressUpdated(final List<DownloadInfo> tasks) {
        if (isBlocked()) return;
        DownloadNotificationManager.getInstance().updateAsync(tasks);
    }

}
