/*
 * Captures a notification manager and a task list so that updateNotifications runs on that list
 * whenever this Runnable executes.
 */
package com.xp.browser.extended.download;

import java.util.List;

class UpdateNotificationsRunnable implements Runnable {

    UpdateNotificationsRunnable(DownloadNotificationManager manager,
            List tasks) {
        this.owner = manager;
        this.tasks = tasks;
    }

    @Override
    public void run() {
        owner.updateNotifications(tasks);
    }

    final DownloadNotificationManager owner;
    final List tasks;

}
