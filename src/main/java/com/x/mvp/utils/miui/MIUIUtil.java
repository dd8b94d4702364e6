/*
 * Detects Xiaomi devices by manufacturer, ignoring case, and builds an explicit intent for the
 * MIUI security centre's auto-start screen.
 */
package com.x.mvp.utils.miui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

public class MIUIUtil {

    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** MIUI's auto-start permission screen. */
    public static Intent getAutoStartPermissionIntent() {
        Intent intent = new Intent();
        // Starting this intent throws ActivityNotFoundException where that package or activity is
        // absent.
        intent.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        // NEW_TASK lets a non-activity context start the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
