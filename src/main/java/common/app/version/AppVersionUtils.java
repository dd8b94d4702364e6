/*
 * Reads the app's own package info and returns its version name, with the version code in brackets
 * when asked.
 */
package common.app.version;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name; withCode adds the version code ("1.0(1)").
 */
public class AppVersionUtils {

    public static String getVersionName(Context context, boolean withCode) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return withCode ? info.versionName + "(" + info.versionCode + ")" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, an empty string is returned instead of the
            // exception.
            return "";
        }
    }
}
