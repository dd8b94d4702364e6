/*
 * Ends the app by terminating its other processes and then killing the current one; the finally
 * block kills the current process even if the first step throws.
 */
package com.xp.browser;

import android.os.Process;

final class ProcessKillerTask implements Runnable {
    @Override
    public void run() {
        try {
            BrowserApplication.terminateOtherProcesses();
        } finally {
            Process.killProcess(Process.myPid());
        }
    }
}
