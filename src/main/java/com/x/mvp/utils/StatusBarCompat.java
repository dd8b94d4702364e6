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
     * Sentinel meaning "use colorPrimaryDark"; both compat overloads pass it when no color is
     * given.
     */
    private static final int INVALID_VAL = -1;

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
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds.
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(statusBarColor);
            return null;

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
            int flags = activity.getWindow().getAttributes().flags;
            if (statusBarColor == INVALID_VAL) {
                statusBarColor = defalutColor;
            }


            // If the content view already has a first child, that child is recolored and returned;
            // a status-bar-high view is added only when the content view is empty.
            View mShadowView = decorView.getChildAt(0);
            if (mShadowView != null) {
                mShadowView.setBackgroundColor(statusBarColor);
                return mShadowView;
            } else {
                mShadowView = new View(activity);
                ViewGroup.LayoutParams params =
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                mShadowView.setBackgroundColor(statusBarColor);
                decorView.addView(mShadowView, params);
                return mShadowView;

            }

        }

        return null;
    }

    public static void compat(Activity activity) {
        compat(activity, INVALID_VAL);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
