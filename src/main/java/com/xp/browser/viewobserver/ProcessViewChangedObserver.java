package com.xp.browser.viewobserver;

/**
 * Observer of a scroll progress (0..1) reported by a BaseViewChangedObservable.
 */
public abstract class ProcessViewChangedObserver {

    private float lastProcess;

    public final void onProcess(float process) {
        lastProcess = process;
        doProcess(process);
    }

    public float getLastProcess() {
        return lastProcess;
    }

    public abstract void doProcess(float process);
}
