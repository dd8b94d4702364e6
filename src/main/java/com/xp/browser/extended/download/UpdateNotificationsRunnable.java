package com.xp.browser.extended.download;

import java.util.List;

/**
 * Runs updateNotifications for these tasks on the manager's single executor thread.
 */
class UpdateNotificationsRunnable implements Runnable {

    UpdateNotificationsRunnable(DownloadNotificationManager2 manager,
            List tasks) {
        this.owner = manager;
        this.tasks = tasks;
    }

    @Override
    public void run() {
        owner.updateNotifications(tasks);
    }

    final DownloadNotificationManager2 owner;
    final List tasks;

}
