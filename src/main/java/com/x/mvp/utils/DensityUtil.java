/*
 * Screen-size helpers that read the given context's display metrics. dp-to-px conversion goes to
 * DensityUtils.dip2px, so both classes round the same way.
 */
package com.x.mvp.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/px conversion and the screen size of a context.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int[] getScreenWidthAndHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Index 0 is the width and index 1 the height, both in pixels.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
