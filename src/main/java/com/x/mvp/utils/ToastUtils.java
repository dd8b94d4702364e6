/*
 * Shows short toasts on the application held by BaseApp and does nothing while that application is
 * not set. The string overload also skips null messages.
 */
package com.x.mvp.utils;

import android.widget.Toast;

import com.x.mvp.BaseApp;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void showToast(String message) {
        if (message == null || BaseApp.getApplication() == null) {
            return;
        }
        Toast.makeText(BaseApp.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        if (BaseApp.getApplication() == null) {
            return;
        }
        // resId must name a string resource, or makeText throws Resources.NotFoundException.
        Toast.makeText(BaseApp.getApplication(), resId, Toast.LENGTH_SHORT).show();
    }
}
