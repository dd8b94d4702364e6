package novel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import com.x.mvp.utils.DeviceUtils;

/**
 * The device facts the novel's tracking sends, and opening another app.
 */
public class DeviceInfo {
    /** The device's advertising id, when the host app has one. */
    public static String oaid;

    public static String getDeviceId(Context context) {
        if (oaid != null && !oaid.isEmpty()) {
            return oaid;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getAppVersion(Context context) {
        return DeviceUtils.getVersionName(context);
    }

    public static String getScreenSize() {
        return Resources.getSystem().getDisplayMetrics().widthPixels + "x" + Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Starts the app of the package; false when it is not installed. */
    public static boolean openApp(String packageName, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
