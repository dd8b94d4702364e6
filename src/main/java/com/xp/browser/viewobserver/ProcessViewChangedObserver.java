package com.xp.browser.viewobserver;

/**
 * Told how far a view has moved between its two positions, from 0 to 1.
 */
public abstract class ProcessViewChangedObserver {

    public void onProcess(float process) {
        doProcess(process);
    }

    public abstract void doProcess(float process);
}
