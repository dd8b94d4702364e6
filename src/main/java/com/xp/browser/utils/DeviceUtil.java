/*
 * Reads screen metrics from the application's resources, converts between dp and pixels, measures
 * the navigation bar, and finds which app launched an activity. The instance methods all read the
 * application-wide display metrics, while the static methods work on a Context or Activity passed
 * in. The navigation bar height is looked up only after hasNavigationBar compares the real display
 * size with the usable size. The launch check reads the system-recorded referrer by briefly
 * swapping the activity's intent.
 */
package com.xp.browser.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.xp.browser.BrowserApplication;

/**
 * Device Utilities
 */
public class DeviceUtil {

    public static final String tag = "DeviceUtil";
    /**
     * Public and set lazily by getInstance; the class keeps no other state, so the instance only
     * gives access to the metric methods.
     */
    public static DeviceUtil instance;

    /**
     * Get the DeviceUtil instance
     */
    public static DeviceUtil getInstance() {
        if (instance == null) {
            instance = new DeviceUtil();
        }
        return instance;
    }

    private DeviceUtil() {

    }

    /**
     * get device density
     * 
     * @return density
     */
    public float getDensity() {
        DisplayMetrics dm = BrowserApplication.getInstance().getResources()
                .getDisplayMetrics();
        // Logged at verbose level on every call, with density, dpi and pixel size together.
        Logger.verbose(tag, "Density is " + dm.density + " densityDpi is " + dm.densityDpi + " height: "
                + dm.heightPixels + " width: " + dm.widthPixels);
        return dm.density;
    }

    /**
     * get device screen height
     * 
     * @return screen height
     */
    public int getScreenHeight() {
        DisplayMetrics dm = BrowserApplication.getInstance().getResources()
                .getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * get device screen width
     * 
     * @return screen Width
     */
    public int getScreenWidth() {
        DisplayMetrics dm = BrowserApplication.getInstance().getResources()
                .getDisplayMetrics();
        return dm.widthPixels;
    }

    public int dpToPx(int dp) {
        // The product is truncated toward zero: at density 2.75, 10 dp gives 27.5 and returns 27.
        return (int) (dp * BrowserApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    public int pxToDp(int px) {
        // Also truncates: at density 2.75, 100 px gives 36.36 and returns 36.
        return (int) (px / BrowserApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();

        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The context is cast to Activity, so callers must pass an activity; below API 14, or
            // when no bar is found, the height stays 0.
            if (hasNavigationBar((Activity) context)) {
                // The value comes from the system's internal dimension resource, read by
                // reflection.
                height = getInternalDimen(resources, "navigation_bar_height");
            }
        }
        return height;
    }

    // A navigation bar is assumed when the real display is larger than the usable area.
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static boolean hasNavigationBar(Activity context) {
        WindowManager windowManager = context.getWindowManager();
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();

        // Below API 17 the real metrics are never filled, so real width and height stay 0, both
        // differences are negative and the method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            d.getRealMetrics(realDisplayMetrics);
        }

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        // Either axis counts, so a bar at the side in landscape is found as well as one at the
        // bottom; for example, a real height of 2340 against a usable height of 2210 gives 130 and
        // the result is true.
        return (((realWidth - displayWidth) > 0) || ((realHeight - displayHeight) > 0));
    }

    private static int getInternalDimen(Resources resources, String key) {
        int result = 0;
        try {
            // The internal dimen class holds static int fields named after each resource, and
            // getField(key) picks the one named by key.
            Class<?> demenClass = Class.forName("com.android.internal.R$dimen");
            // The instance only serves as the argument to Field.get, which ignores it for static
            // fields.
            Object int_ = demenClass.newInstance();
            // A missing field, blocked access or any other failure lands in the catch and leaves
            // result at 0.
            int id = Integer.parseInt(demenClass.getField(key).get(int_).toString());
            if (id > 0) {
                result = resources.getDimensionPixelSize(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isFromTrustedApp(Activity activity) {
        // Returns true only when the referrer's host equals one of two fixed package names; a null
        // activity or a missing referrer gives false.
        if (activity == null) {
            return false;
        }
        Uri uri = getLaunchReferrer(activity);
        if (uri == null) {
            return false;
        }
        // Referrers of the android-app scheme carry the calling package as their host.
        String authority = uri.getHost();
        if ("com.blackshark.search".equals(authority) || "com.miui.weather2".equals(authority)) {
            return true;
        }
        return false;
    }

    // Returns the referrer recorded by the system for the launch, ignoring referrer extras in the intent.
    private static Uri getLaunchReferrer(Activity activity) {
        // Activity.getReferrer exists from API 22, so older devices get null and the caller
        // returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return null;
        }
        Intent original = activity.getIntent();
        if (original != null) {
            // A copy without the extras stands in for the original, because getReferrer returns a
            // referrer given in the intent's extras before the one the system recorded.
            Intent stripped = new Intent(original);
            stripped.removeExtra(Intent.EXTRA_REFERRER);
            stripped.removeExtra(Intent.EXTRA_REFERRER_NAME);
            activity.setIntent(stripped);
        }
        try {
            return activity.getReferrer();
        } finally {
            // The original intent is restored in finally, so later code still sees its extras even
            // if getReferrer throws.
            activity.setIntent(original);
        }
    }

}
