/*
 * Defers showing notifications for a task list by passing the stored manager and list to
 * DownloadNotificationManager.runShowNotifications.
 */
package com.xp.browser.extended.download;

import java.util.List;

class NotifyAllRunnable implements Runnable {

    NotifyAllRunnable(DownloadNotificationManager manager,
            List tasks) {
        this.owner = manager;
        this.tasks = tasks;
    }

    @Override
    public void run() {
        DownloadNotificationManager.runShowNotifications(owner, tasks);
    }

    final DownloadNotificationManager owner;
    final List tasks;

}
