/*
 * Runs a subclass's execute once after a delay, on the thread whose Looper the Handler was created
 * on. schedule restarts the timer and cancel drops it. runNow executes early only while a run is
 * pending, cancelling the posted one so execute does not run twice.
 */
package com.lorlenix.download.core;

import android.os.Handler;

public abstract class DelayedTask {
    boolean pending;
    private Runnable runnable;
    private Handler handler;

    public DelayedTask() {
        runnable = new DelayedRunnable(this);
        handler = new Handler();
    }

    public final void cancel() {
        pending = false;
        handler.removeCallbacks(runnable);
    }

    public boolean isPending() {
        return pending;
    }

    public void schedule(int delayMs) {
        // 重置Handler
        cancel();
        pending = true;
        handler.postDelayed(runnable, delayMs);
    }

    protected abstract void execute();

    public final void runNow() {
        if (!isPending()) {
            return;
        }
        // 停止队列中的Runnable
        cancel();
        execute();
    }
}
