/*
 * Shows a short toast through the application's base context, so no Activity is needed; the two
 * overloads take either a resource id or text.
 */
package com.news.sdk.utils;

import android.widget.Toast;

import com.news.sdk.BaseApplication;

public class ToastUtil {
    public static void makeTextShort(int resId) {
        Toast.makeText(BaseApplication.getInstance().getBaseContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void makeTextShort(String content) {
        Toast.makeText(BaseApplication.getInstance().getBaseContext(), content, Toast.LENGTH_SHORT).show();
    }
}
