/*
 * Process-wide uncaught-exception handler that logs the failing thread and exception, then ends
 * the app's own process.
 */
package com.xp.browser;

import android.os.Process;

import com.xp.browser.utils.Logger;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "BrowserCrashHandler";
    private static CrashHandler instance;

    /**
     * Creates the single instance lazily; the method is synchronized so concurrent first calls get
     * the same object.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void clear() {
    }

    private void killProcess() {
        Process.killProcess(Process.myPid());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.verbose(TAG, "uncaughtException--thread = " + thread + "; ex = " + ex);
        // The exception is passed to no other handler, so the log line is its only record.
        killProcess();
    }
}
