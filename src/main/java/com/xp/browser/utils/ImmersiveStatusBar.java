/*
 * Styles an activity's window by setting the status bar color, system UI visibility flags,
 * navigation bar color and the content view background. Public entry points either reset
 * visibility through prepareWindow and then color the status bar, or set layout-stable fullscreen
 * flags for immersive mode. Both paths end in applyColors, which paints the content view and the
 * navigation bar. Order matters because each setSystemUiVisibility call replaces all earlier bits,
 * so the last call wins. Every default color resolves to the app's colorPrimary.
 */
package com.xp.browser.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;

public class ImmersiveStatusBar {
    private final static int LIGHT_STATUS_BAR_FLAG = 0x2000;

    @SuppressLint("InlinedApi")
    private static int withLightStatusBarFlag(int flags){
        return (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.M) ?
                flags | LIGHT_STATUS_BAR_FLAG : flags);
    }

    /**
     * Does nothing below API 21.
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color){
        if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            Window window = prepareWindow(activity, 0);
            window.setStatusBarColor(color);
            // Sets the color again only if the theme allows tinting, which also adds the
            // system-bar-backgrounds flag.
            applyStatusBarColor(window, color);
            // Repaints the content view and navigation bar with colorPrimary, whatever color was
            // passed.
            applyDefaultColors(window);
            if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.M)) {
                // Replaces every visibility bit, so bits ORed in by applyStatusBarColor are
                // dropped except this one.
                window.getDecorView().setSystemUiVisibility(LIGHT_STATUS_BAR_FLAG);
            }
        }
    }

    /**
     * Runs the same sequence as setStatusBarColor, with colorPrimary as the status bar color.
     */
    public static void setDefaultStatusBar(Activity activity) {
        if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)){
            Window window = prepareWindow(activity,0);

            int statusBarColor = getStatusBarColor();
            window.setStatusBarColor(statusBarColor);
            applyStatusBarColor(window, statusBarColor);
            applyDefaultColors(window);

            if(DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.M)){
                window.getDecorView().setSystemUiVisibility(LIGHT_STATUS_BAR_FLAG);
            }
        }
    }

    private static void enterFullscreen( Activity activity) {
        Window window = activity.getWindow();
        DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.M);
        // Overwrites all visibility bits, so no light-status bit survives here.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        applyDefaultColors(window);
        // The action bar may be absent, so it is hidden only when present.
        if(activity.getActionBar() != null){
            activity.getActionBar().hide();
        }
    }

    public static void setImmersive(Activity activity) {
        setImmersive(activity, true);
    }

    /**
     * Passing false restores default colors through setImmersiveColors, which still sets the
     * fullscreen layout flags.
     */
    public static void setImmersive(Activity activity, boolean immersive) {
        if (immersive) {
            enterFullscreen(activity);
        } else {
            setDefaultImmersive(activity);
        }
    }

    public static void setImmersiveColor(Activity activity, @ColorInt int color) {
        setImmersiveColors(activity, color, color);
    }

    public static void setImmersiveColors(Activity activity, @ColorInt int statusColor, @ColorInt int navColor) {
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        flags = withLightStatusBarFlag(flags);
        window.getDecorView().setSystemUiVisibility(flags);
        // statusColor paints the content view background, not the status bar itself; navColor goes
        // to the navigation bar.
        applyColors(window, statusColor, navColor);
    }

    public static void setDefaultImmersive(Activity activity) {
        setImmersiveColors(activity, getDefaultStatusColor(), getNavigationBarColor());
    }

    /**
     * Clears translucent status and replaces all visibility bits with flags; every caller here
     * passes 0.
     */
    private static Window prepareWindow(Activity activity, int flags) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(flags);
        return window;
    }

    @SuppressLint("NewApi")
    public static void applyToRootView(boolean enableFullScreen, int statusBarColor) {
        // Does nothing when the content controller or its root view is not yet available.
        if (com.xp.browser.controller.BrowserController.getInstance().getContentController() == null||com.xp.browser.controller.BrowserController.getInstance().getContentController().getRootView()==null) {
            return;
        }
        com.xp.browser.controller.BrowserController.getInstance().getContentController().getRootView().setCustomBackground(enableFullScreen, statusBarColor);
    }

    @ColorInt
    private static int getStatusBarColor() {
        return AppUiUtils.getAppColor(R.color.colorPrimary);
    }

    @ColorInt
    private static int getDefaultStatusColor() {
        return AppUiUtils.getAppColor(R.color.colorPrimary);
    }

    private static void applyStatusBarColor(Window window, @ColorInt int color) {
        // Skipped entirely when the theme disables tinting, leaving window flags and color
        // untouched.
        if (!ThemeManager.getInstance().shouldTintStatusBar()) {
            return ;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        if (decorView != null) {
            // ORs into the current bits instead of replacing them, so layout flags already set
            // survive.
            decorView.setSystemUiVisibility(withLightStatusBarFlag(decorView.getSystemUiVisibility()));
        }
        if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            window.setStatusBarColor(color);
        }
    }


    @TargetApi(21)
    private static void applyDefaultColors(Window window) {
        applyColors(window, getDefaultStatusColor(), getNavigationBarColor());
    }

    @TargetApi(21)
    private static void applyColors(Window window, int statusColor, int navigationBarColor) {
        // Looks up the content view by the platform id on each call; its background takes the
        // status color.
        window.getDecorView().findViewById(android.R.id.content).setBackgroundColor(statusColor);
        window.setNavigationBarColor(navigationBarColor);
    }

    @ColorInt
    private static int getNavigationBarColor() {
        // All three color getters resolve the same resource.
        return AppUiUtils.getAppColor(R.color.colorPrimary);
    }
}
