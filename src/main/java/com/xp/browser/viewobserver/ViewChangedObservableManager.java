/*
 * Keeps one shared instance per observable class in a static map keyed by the class's simple name,
 * and creates each instance by reflection on first request. clear empties every instance's
 * observers and then drops all instances, so later getInstance calls build fresh ones.
 */
package com.xp.browser.viewobserver;

import java.util.HashMap;

/**
 * View 变化观察者管理器
 */
public class ViewChangedObservableManager {
    private static final HashMap<String, BaseViewChangedObservable> mObservables =
            new HashMap<String, BaseViewChangedObservable>();

    private ViewChangedObservableManager() {

    }

    public static void clear() {
        for (BaseViewChangedObservable o : mObservables.values()) {
            if (o != null) {
                o.clearObservers();
            }
        }

        mObservables.clear();
    }

    public static <T extends BaseViewChangedObservable> T getInstance(Class<T> cls) {
        if (cls == null) {
            return null;
        }

        // Classes are told apart only by simple name, not by package.
        final String key = cls.getSimpleName();
        BaseViewChangedObservable target = mObservables.get(key);

        if (target == null) {
            // If reflective creation throws (e.g. no accessible no-arg constructor), the trace is
            // printed, nothing is stored and null is returned.
            try {
                target = cls.newInstance();
                mObservables.put(key, target);
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }

        return (T) target;
    }

}
