package com.xp.browser.viewobserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the observers of one kind of view change.
 */
public abstract class BaseViewChangedObservable<T> {

    protected final List<T> mObservers = new ArrayList<T>();

    public void addObserver(T observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void clearObservers() {
        mObservers.clear();
    }
}
