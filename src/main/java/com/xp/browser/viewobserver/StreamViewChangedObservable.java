package com.xp.browser.viewobserver;

/**
 * 资讯流滑动观察者: tells its observers how far the news stream has been pulled up.
 */
public class StreamViewChangedObservable extends BaseViewChangedObservable<ProcessViewChangedObserver> {

    public void setLastProcess(float process) {
        for (ProcessViewChangedObserver o : mObservers) {
            o.onProcess(process);
        }
    }
}
