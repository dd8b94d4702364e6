package com.xp.browser.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.webkit.WebView;

/**
 * Day/night theme of the browser. The night flag lives in the browser's settings ("night_mode",
 * the key SettingsStore reads); listeners (ThemeAware) are told when it changes.
 */
public class ThemeManager extends com.xp.browser.utils.ThemeManager {

    private static final String PREFS_NAME = "LorlenixBrowser";
    private static final String NIGHT_MODE_KEY = "night_mode";
    private static final int NIGHT_PAGE_BG = Color.rgb(0x2b, 0x2b, 0x2b);

    private static ThemeManager instance;

    private Context context;

    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    private SharedPreferences getPrefs() {
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void attach(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public boolean isNightMode() {
        SharedPreferences prefs = getPrefs();
        return prefs != null && prefs.getBoolean(NIGHT_MODE_KEY, false);
    }

    public boolean isDarkMode() {
        return isNightMode();
    }

    /** The status bar keeps the theme's own colour at night. */
    public boolean shouldTintStatusBar() {
        return !isNightMode();
    }

    public void applyTheme(Activity activity, int themeResId) {
        attach(activity);
        activity.setTheme(themeResId);
    }

    /** Page background behind the loaded content follows the theme. */
    public void applyTheme(WebView webView) {
        if (webView == null) {
            return;
        }
        attach(webView.getContext());
        webView.setBackgroundColor(isNightMode() ? NIGHT_PAGE_BG : Color.WHITE);
    }

    public void disableNightMode() {
        if (isNightMode()) {
            toggleNightMode(context);
        }
    }

    public void toggleNightMode(Context ctx) {
        attach(ctx);
        SharedPreferences prefs = getPrefs();
        prefs.edit().putBoolean(NIGHT_MODE_KEY, !isNightMode()).commit();
        notifyThemeChanged();
    }
}
