package com.xp.browser.viewobserver;

/**
 * 资讯流滑动变化被观察者: reports how far the news stream is pulled up (0 = home, 1 = stream).
 */
public class StreamViewChangedObservable extends BaseViewChangedObservable<ProcessViewChangedObserver> {

    private float mLastProcess = 0;

    public float getLastProcess() {
        return mLastProcess;
    }

    public void setLastProcess(float process) {
        mLastProcess = process;
        for (ProcessViewChangedObserver o : mObservers) {
            o.onProcess(process);
        }
    }
}
