/*
 * Colors the status bar with a given color, or with the app's colorPrimaryDark when passed
 * INVALID_VAL. On Android 5.0 and later the window paints the bar itself. On 4.4 the bar is made
 * translucent and a plain View as tall as the bar is colored inside the content frame; it is found
 * again by STATUS_BAR_VIEW_TAG, so repeated calls reuse one view. Below 4.4 nothing changes.
 * getStatusBarHeight supplies that view's height.
 */
package com.x.mvp.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.x.mvp.R;

/**
 * 设置 android 5.0 的 statusbar 兼容
 */
public class StatusBarCompat {

    /**
     * Sentinel for "use the default color"; because -1 is also the ARGB int of opaque white
     * (0xFFFFFFFF), asking for white selects colorPrimaryDark instead.
     */
    private static final int INVALID_VAL = -1;

    /**
     * Tag that marks the status-bar-high view added on KitKat.
     */
    private static final String STATUS_BAR_VIEW_TAG = "status_bar_compat_view";

    /**
     * 兼容4.4和5.0设置statusBarColor,
     * 4.4 上返回着色的 view, 5.0 及以上返回 null
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static View compat(Activity activity, int statusBarColor) {
        int defalutColor = ContextCompat.getColor(activity, R.color.colorPrimaryDark);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (statusBarColor == INVALID_VAL) {
                statusBarColor = defalutColor;
            }
            // The system draws the bar background only with this flag set, so setStatusBarColor
            // alone would have no visible effect.
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(statusBarColor);
            return null;

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup decorView = activity.findViewById(android.R.id.content);
            int flags = activity.getWindow().getAttributes().flags;
            if (statusBarColor == INVALID_VAL) {
                statusBarColor = defalutColor;
            }
            // Translucent status lets content draw under the bar, which is what lets the added
            // view show at the top of the screen.
            if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }


            // If the status-bar-high view was added before, it is recolored and returned;
            // otherwise a new one is added to the content view.
            View mShadowView = decorView.findViewWithTag(STATUS_BAR_VIEW_TAG);
            if (mShadowView != null) {
                mShadowView.setBackgroundColor(statusBarColor);
                return mShadowView;
            } else {
                mShadowView = new View(activity);
                mShadowView.setTag(STATUS_BAR_VIEW_TAG);
                ViewGroup.LayoutParams params =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                mShadowView.setBackgroundColor(statusBarColor);
                // The view is appended as the last child, so it is drawn after the earlier
                // children of the content frame; its height is 0 if the platform dimen is missing.
                decorView.addView(mShadowView, params);
                return mShadowView;

            }

        }

        return null;
    }

    /**
     * Same as compat(activity, INVALID_VAL): colors the bar with colorPrimaryDark and discards the
     * returned view.
     */
    public static void compat(Activity activity) {
        compat(activity, INVALID_VAL);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Reads the platform's own status_bar_height dimen by name; getIdentifier returns 0 when
        // it is absent, and the method then returns 0 pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
