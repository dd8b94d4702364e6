/*
 * Tracks open activities in one static list shared by every instance, so they can be finished
 * together or one at a time. getInstance lazily creates one instance under a class lock. push
 * records activities that are not finishing, remove drops one and finishes it, and finishAll
 * finishes every recorded activity and then empties the list.
 */
package com.x.mvp;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityStack {

    private static ArrayList<Activity> activities = new ArrayList();
    private static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        if (activities != null) {
            // Duplicates are kept, and remove drops only the first match.
            activities.add(activity);
        }
    }

    public void finishAll() {
        if (null != activities && activities.size() > 0) {
            for (Activity activity : activities) {
                activity.finish();
            }
            activities.clear();
        }
    }

    public void remove(Activity activity) {
        if (activity == null) return;
        if (activities != null && activities.contains(activity)) {
            activities.remove(activity);
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
