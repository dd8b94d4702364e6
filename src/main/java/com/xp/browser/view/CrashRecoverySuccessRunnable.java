/*
 * Runnable that calls onSuccess on the task's listener, reading the listener when it runs.
 */
package com.xp.browser.view;

class CrashRecoverySuccessRunnable implements Runnable {

    final CrashRecoveryTask task;

    CrashRecoverySuccessRunnable(CrashRecoveryTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onSuccess();
    }
}
