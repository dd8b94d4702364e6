package com.xp.browser.extended.download;

import java.util.List;

/**
 * Runs showNotifications for these tasks on the manager's single executor thread.
 */
class NotifyAllRunnable implements Runnable {

    NotifyAllRunnable(DownloadNotificationManager2 manager,
            List tasks) {
        this.owner = manager;
        this.tasks = tasks;
    }

    @Override
    public void run() {
        DownloadNotificationManager2.runShowNotifications(owner, tasks);
    }

    final DownloadNotificationManager2 owner;
    final List tasks;

}
