/*
 * Helpers for home-screen and online-app entries: adding an online-app item, sending a launcher
 * broadcast that installs a shortcut opening a URL in BrowserActivity, and choosing text colors
 * from the ThemeManager night-mode setting.
 */
package com.xp.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;

public class ShortcutUtils {
    /**
     * 添加一个在线应用项
     * @param title of the item
     * @param urlString of the item
     */
    public static void showNotice(Activity activity,String title, String urlString) {
        OnlineAppItemManager manager=OnlineAppItemManager.getInstance(activity);

        manager.insertItem(manager.createItem(title, urlString));
    }
	public static void createShortcut(Context context, String strTitle,
            String urlStr, int iconId) {
		addShortcut(context, strTitle, urlStr, iconId);

	}
	
	public static void setPressedTextColor(Context context, TextView tv) {
		
        boolean isNight = isNightMode();
	               
        // Night mode picks the dark pressed color resource, otherwise the normal one; the id is
        // resolved to a color through the passed context.
        int color = isNight ? R.color.text_press_dark : R.color.text_press;
        
        tv.setTextColor(context.getResources().getColor(color));
        
   }
    
    /**
     * urlStr must not be null.
     */
    public static void addShortcut(Context context, String strTitle,
            String urlStr, int iconId) {
			
		// 规范化网址
        urlStr = UrlUtils.fixUrl(urlStr);
        // This is the legacy launcher install action. With duplicate set to false, a launcher that
        // honors it skips a shortcut matching an existing one.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra("duplicate", false);

        // Shortcut name
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, strTitle);

        //shortcut icon
		Intent.ShortcutIconResource resource = Intent.ShortcutIconResource.fromContext(context, iconId);
        // The icon is named by resource id within the given context's package, so iconId must
        // belong to that package.
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, resource);

        // The inner intent carries the fixed URL as data and names BrowserActivity in this app's
        // package, so tapping the shortcut opens that URL in the browser.
        Intent shortcutIntent = new Intent();
        shortcutIntent.setData(Uri.parse(urlStr));
		shortcutIntent.setClassName(context.getPackageName(),
				BrowserActivity.class.getName());
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        try {
        	// The broadcast is sent through the application context, and any exception is only
        	// printed, so the caller gets no failure signal.
        	BrowserApplication.getInstance().getApplicationContext().sendBroadcast(shortcut);
        } catch (Exception e){
        	e.printStackTrace();
        }
    }

    public static void logShortcut(Context context, String title, String url) {
    }

    public static void setAddedTextColor(Context context, TextView tv) {

        boolean isNight = isNightMode();

        int color = isNight ? R.color.app_bar_text_color_dark : R.color.already_added_to_online_app;

        tv.setTextColor(context.getResources().getColor(color));

    }

	private static boolean isNightMode() {

        return ThemeManager.getInstance().isNightMode();
	}

}
