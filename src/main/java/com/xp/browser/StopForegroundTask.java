/*
 * Delayed re-check posted by stopForegroundDelayed; when it runs, it stops the service's
 * foreground state only if the service's deadline is gone or already past.
 */
package com.xp.browser;

import android.app.Service;

class StopForegroundTask implements Runnable {
    final ForegroundServiceHelper owner;
    final Service service;

    StopForegroundTask(final ForegroundServiceHelper owner, final Service service) {
        this.owner = owner;
        this.service = service;
    }

    @Override
    public void run() {
        if (service == null || ForegroundServiceHelper.foregroundDeadlines == null) {
            return;
        }
        Long appear = ForegroundServiceHelper.foregroundDeadlines.get(service.getClass().getName());
        if (appear == null) {
            service.stopForeground(true);
            return;
        }
        long delay = appear - System.currentTimeMillis();
        // If the deadline moved later in the meantime, the task ends without stopping and
        // schedules nothing further.
        if (delay <= 0) {
            service.stopForeground(true);
        }
    }
}
