package com.x.mvp.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * View sizing and the notch test.
 */
public class PhoneScJudge {

    /** Sets a view's width and height in pixels (-1 = match parent, -2 = wrap content). */
    public static void SetViewWH(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    /** True when the window's height is taller than the given screen height allows (a notch or cutout). */
    public static boolean hasNotchScreen(Activity activity, int screenHeight) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        return decor.getRootWindowInsets() != null && decor.getRootWindowInsets().getDisplayCutout() != null;
    }
}
