/*
 * Holds a notification manager and a task list so that cancelling those tasks' notifications can
 * run later, when this Runnable executes.
 */
package com.xp.browser.extended.download;

import java.util.List;

class CancelNotificationsRunnable implements Runnable {

    CancelNotificationsRunnable(DownloadNotificationManager manager,
            List tasks) {
        this.owner = manager;
        this.tasks = tasks;
    }

    @Override
    public void run() {
        owner.cancelNotifications(tasks);
    }

    final DownloadNotificationManager owner;
    final List tasks;

}
