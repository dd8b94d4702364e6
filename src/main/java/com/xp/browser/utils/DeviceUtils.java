/*
 * Static helpers that read device and display facts (screen size, memory, process name, foreground
 * package and API level), convert between dp and px, measure views and drive the soft keyboard.
 * Most calls get a system service from the Context passed in or from
 * BrowserApplication.getInstance(), so the application must already exist; getScreenSize also
 * needs BrowserController to hold an activity. The only shared state is two cached screen-size
 * fields and the timestamp that markActiveTime writes and getActiveTime reads.
 */
package com.xp.browser.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;

import java.lang.reflect.Field;
import java.util.List;

public class DeviceUtils {

    private static final String LOG_TAG = "AndroidUtils";

    public static final int API_LEVEL_14 = 14; // Android 4.0
    public static final int API_LEVEL_15 = 15; // Android 4.0.3
    public static final int API_LEVEL_16 = 16; // Android 4.1
    public static final int API_LEVEL_17 = 17; // Android 4.2
    public static final int API_LEVEL_18 = 18; // Android 4.3
    public static final int API_LEVEL_19 = 19; // Android 4.4
    public static final int API_LEVEL_20 = 20;
    public static final int API_LEVEL_21 = 21; // Android 5
    public static final int API_LEVEL_22 = 22; // Android 5.1
    public static final int API_LEVEL_23 = 23; // Android 6
    public static final int API_LEVEL_24 = 24; // Android 7

    /**
     * Standard MIME type of Android APK files.
     */
    public static final String MIME_APK = "application/vnd.android.package-archive";

    /**
     * Cached screen dimensions. While a value is 0 or less, the matching getter reads the display
     * on every call instead.
     */
    private static int cachedScreenWidth;
    private static int cachedScreenHeight;
    /**
     * Time of the last markActiveTime call made while the app was in the foreground. It is 0 until
     * such a call happens.
     */
    private static long activeTimeMillis = 0L;

    /**
     * Reads an int constant by reflection from the platform's internal class
     * com.android.internal.R$<mName>, so mName "dimen" selects R$dimen. Every lookup failure is
     * logged and 0 is returned, so callers must treat 0 as not found.
     */
    public static int getResourceId(String name, String mName) {
        int id = 0;
        final String myrAndroid = "com.android.internal.R$";
        try {
            final Class<?> c = Class.forName(myrAndroid + mName);
            Field field = c.getField(name);
            // For a static field, getInt ignores its object argument.
            id = field.getInt(field);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return id;
    }


    /**
     * Returns "height*width" in pixels from the current activity's default display, with the
     * height first, e.g. "1920*1080".
     */
    public static String getScreenSize() {
        Display mDisplay = BrowserController.getInstance().getActivity().getWindowManager().getDefaultDisplay();
        return mDisplay.getHeight() + "*" + mDisplay.getWidth();
    }


    /**
     * Finds this process's name by matching its pid among the running app processes. It returns ""
     * when no entry matches, and if several entries match, the last one wins.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }

        return processName;
    }


    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) BrowserApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns it in pixels, or -1
     * when the resource is not found.
     */
    public static int getStatusBarHeight() {
        Resources resources = BrowserApplication.getInstance().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return -1;
    }

    /**
     * Returns the installed versionName lowercased with spaces removed, so "2.1 Beta" becomes
     * "2.1beta". If the package lookup fails, the localized version_unknown string is returned.
     */
    @SuppressLint("DefaultLocale")
    public static String getAppVersionName() {
        BrowserApplication context = BrowserApplication.getInstance();
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName.toLowerCase().replace(" ", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return context.getString(R.string.version_unknown);
        }
    }

    /**
     * Returns cachedScreenWidth when it is positive. Otherwise it reads the default display width
     * and does not store it, so every such call repeats the lookup.
     */
    public static int getScreenWidth(Context context) {
        if (cachedScreenWidth <= 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            return wm.getDefaultDisplay().getWidth();
        }
        return cachedScreenWidth;
    }

    /**
     * ActivityManager.isInLockTaskMode exists only from API 21, so older devices give false, and
     * so does any exception.
     */
    public static boolean isInLockTaskMode(Context context) {
        boolean inLockTask = false;
        try {
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (isSdkAtLeast(API_LEVEL_21)) {
                inLockTask = am.isInLockTaskMode();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return inLockTask;
    }

    /**
     * Total RAM in gigabytes, rounded up. totalMem bytes are divided by 2^30 and the ceiling is
     * taken, so 3,758,096,384 bytes (3.5 GiB) gives 4.
     */
    public static int getTotalMemoryGb(Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memInfo);
        return (int) Math.ceil(new Float(Float.valueOf(memInfo.totalMem) / (1024 * 1024 * 1024)).doubleValue());
    }

    /**
     * Records the time only while the app is in the foreground, so getActiveTime keeps the last
     * foreground moment after the app moves to the background.
     */
    public static void markActiveTime() {
        if (BrowserApplication.getInstance().isAppInForeground()) {
            activeTimeMillis = System.currentTimeMillis();
        }
    }

    public static long getActiveTime() {
        return activeTimeMillis;
    }

    /**
     * Adding 0.5 before truncating rounds positive results to the nearest integer: 301 px at
     * density 2.0 gives 150.5 + 0.5, which becomes 151 dp.
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Measures the view with the screen's pixel width and height as upper bounds and returns
     * {width, height}. A null view yields {0, 0}. The measure pass replaces the view's previous
     * measured size.
     */
    public static int[] getMeasuredSize(View view) {
        int size[] = new int[2];
        if (view != null) {
            DisplayMetrics dm = BrowserApplication.getInstance().getResources().getDisplayMetrics();
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            size[0] = view.getMeasuredWidth();
            size[1] = view.getMeasuredHeight();
        }
        return size;
    }

    public static boolean isSdkAtLeast(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    /**
     * Applies the same cache-or-display rule as getScreenWidth, here to the height.
     */
    public static int getCachedScreenHeight(Context context) {
        if (cachedScreenHeight <= 0) {
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            return wm.getDefaultDisplay().getHeight();
        }
        return cachedScreenHeight;
    }

    /**
     * 11 dp at density 1.5 gives 16.5 + 0.5, which becomes 17 px. The 0.5 rounds positive values
     * to the nearest integer.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Measures with an UNSPECIFIED spec, so the view reports its natural width without any parent
     * limit. This overwrites the view's current measured size.
     */
    public static int getViewWidth(View v) {
        final int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(spec, spec);
        return v.getMeasuredWidth();
    }

    /**
     * The view's window token tells the system which window's keyboard to hide. HIDE_NOT_ALWAYS
     * leaves a keyboard shown with SHOW_FORCED on screen.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows the keyboard if it is hidden and hides it if it is shown. Flag 0 applies when showing
     * and HIDE_NOT_ALWAYS when hiding.
     */
    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Inspects the two most recent tasks. If the top task's top and base activities come from
     * different packages, the base package is returned. Otherwise, when a second task exists, that
     * task's top package is returned if both its package and class are non-empty. In every other
     * case, including a null or empty list, the result is null.
     */
    public static String getForegroundPackage(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> topList = am.getRunningTasks(2);
        String pkg = null;
        if (topList != null && topList.size() > 0) {
            ActivityManager.RunningTaskInfo top_api = topList.get(0);

            // A missing activity becomes "", so the emptiness checks below cover it without
            // separate null tests.
            String topPkg = (top_api.topActivity == null) ? "" : top_api.topActivity.getPackageName();
            String topCls = (top_api.topActivity == null) ? "" : top_api.topActivity.getClassName();

            String basePkg = (top_api.baseActivity == null) ? "" : top_api.baseActivity.getPackageName();
            String baseCls = (top_api.baseActivity == null) ? "" : top_api.baseActivity.getClassName();

            if (!TextUtils.isEmpty(topPkg) && !TextUtils.isEmpty(basePkg) && !isSamePackage(topPkg, basePkg)) {
                pkg = basePkg;
            } else if (topList.size() == 2) {
                ActivityManager.RunningTaskInfo second_top_api = topList.get(1);
                String second_topPkg = (second_top_api.topActivity == null) ? "" : second_top_api.topActivity.getPackageName();
                String second_topCls = (second_top_api.topActivity == null) ? "" : second_top_api.topActivity.getClassName();

                String second_basePkg = (second_top_api.baseActivity == null) ? "" : second_top_api.baseActivity.getPackageName();
                String second_baseCls = (second_top_api.baseActivity == null) ? "" : second_top_api.baseActivity.getClassName();

                if (!TextUtils.isEmpty(second_topPkg) && !TextUtils.isEmpty(second_topCls)) {
                    pkg = second_topPkg;
                }
            }
        }
        return pkg;
    }

    /**
     * Measures with the same unbounded spec as getViewWidth and returns the height.
     */
    public static int getViewHeight(View v) {
        final int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(spec, spec);
        return v.getMeasuredHeight();
    }


    /**
     * On API 24 and above, installs a VM policy built with no detections, which replaces any VM
     * checks that were active. Earlier versions are left unchanged.
     */
    public static void enableStrictMode() {
        if (isSdkAtLeast(API_LEVEL_24)) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }


    private static boolean isSamePackage(String topPkg, String base) {
        return topPkg.equals(base);
    }

    /**
     * 功能：获取桩点值
     */
    public static int getStubValue(Context context) {
        // Returns the constant 1 and does not read the context.
        return 1;
    }

}
