package com.xp.browser.viewobserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the observers of one view's changes; ViewChangedObservableManager keeps one per class.
 */
public abstract class BaseViewChangedObservable<T> {

    protected final List<T> mObservers = new ArrayList<T>();

    public void addObserver(T observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeObserver(T observer) {
        mObservers.remove(observer);
    }

    public void clearObservers() {
        mObservers.clear();
    }
}
