/*
 * Runnable that holds an IOException and passes it to the task listener's onError when run.
 */
package com.xp.browser.view;

import java.io.IOException;

class IoErrorRunnable implements Runnable {

    final CrashRecoveryTask task;
    final IOException e;

    IoErrorRunnable(CrashRecoveryTask task, IOException e) {
        this.task = task;
        this.e = e;
    }

    @Override
    public void run() {
        task.listener.onError(e);
    }
}
