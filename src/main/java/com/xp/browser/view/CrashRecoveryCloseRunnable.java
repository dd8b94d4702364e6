/*
 * Runnable that dismisses the given CrashRecoveryPage when run, so the dismissal can be scheduled
 * as a task.
 */
package com.xp.browser.view;

class CrashRecoveryCloseRunnable implements Runnable {

    final CrashRecoveryPage recoveryView;

    CrashRecoveryCloseRunnable(CrashRecoveryPage recoveryView) {
        this.recoveryView = recoveryView;
    }

    @Override
    public void run() {
        recoveryView.dismiss();
    }
}
