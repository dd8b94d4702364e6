/*
 * A static flag that is set on resume only when the resumed activity is the controller's own, and
 * cleared on any pause.
 */
package com.xp.browser.controller;

import android.app.Activity;

/**
 * Whether the browser's activity is in front.
 */
class ForegroundTracker {

    private static boolean foreground;

    static void onActivityResumed(Activity activity, BrowserController controller) {
        foreground = activity != null && controller.getActivity() == activity;
    }

    static void onActivityPaused(Activity activity) {
        foreground = false;
    }

    static boolean isForeground() {
        return foreground;
    }
}
