/*
 * Posts a delayed Activity.finish on a main-thread handler. The constructor starts the first
 * countdown. Each onActivity or onResume call cancels the pending post and starts the full delay
 * again, while onPause and shutdown only cancel it.
 */
package com.android.zxing.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the scan screen after five minutes without a scan, to spare the battery. */
public final class InactivityTimer {
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };
    private boolean running;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /** Something happened: the five minutes start again. */
    public synchronized void onActivity() {
        handler.removeCallbacks(finish);
        // An activity that is already finishing gets no new countdown.
        if (!activity.isFinishing()) {
            handler.postDelayed(finish, INACTIVITY_DELAY_MS);
            running = true;
        }
    }

    public synchronized void onPause() {
        handler.removeCallbacks(finish);
        running = false;
    }

    public synchronized void onResume() {
        onActivity();
    }

    public synchronized void shutdown() {
        onPause();
    }

    public synchronized boolean isRunning() {
        return running;
    }
}
