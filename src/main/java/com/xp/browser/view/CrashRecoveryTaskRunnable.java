package com.xp.browser.view;

/**
 * When run, calls onStart on the task listener.
 */
class CrashRecoveryTaskRunnable implements Runnable {

    final CrashRecoveryTask task;

    CrashRecoveryTaskRunnable(CrashRecoveryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onStart();
    }
}
