/*
 * Sets status bar color and icon darkness across platform versions, using reflective hooks
 * resolved once at class load and falling back to system UI visibility flags. A hook that is not
 * found stays null or zero, and the code that needs it is skipped. applyDarkIconByColor chooses
 * the route: an Activity method taking a color, or else a luminance test that drives the boolean
 * icon setters and the window color field.
 */
package com.xp.browser.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {
    private static Method setStatusBarDarkIntMethod;
    private static Method setStatusBarDarkBoolMethod;
    private static Field statusBarColorField;
    /**
     * Stays 0 when the constant cannot be read, and then setLightSystemUi leaves the flags
     * unchanged.
     */
    private static int lightStatusBarFlag;

    static {
        try {
            setStatusBarDarkIntMethod = Activity.class.getMethod("setStatusBarDarkIcon", int.class);
        } catch (NoSuchMethodException ignored) {
        }

        try {
            setStatusBarDarkBoolMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
        } catch (NoSuchMethodException ignored) {
        }

        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException ignored) {
        }

        try {
            lightStatusBarFlag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
    }

    /**
     * Writes the color and reapplies the attributes only when the color differs from the current
     * value, which skips a redundant window update; does nothing when the field was not found.
     */
    private static void setWindowStatusBarColor(Window window, int color) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (statusBarColorField != null) {
            try {
                int originColor = statusBarColorField.getInt(layoutParams);
                if (originColor != color) {
                    statusBarColorField.set(layoutParams, color);
                    window.setAttributes(layoutParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A dark value of true sets the light-status-bar flag and false clears it;
     * setSystemUiVisibility is called only when the flags actually change.
     */
    private static void setLightSystemUi(View decorView, boolean dark) {
        int oldSystemUiFlags = decorView.getSystemUiVisibility();
        int newSystemUiFlags = oldSystemUiFlags;
        if (dark) {
            newSystemUiFlags |= lightStatusBarFlag;
        } else {
            newSystemUiFlags &= ~lightStatusBarFlag;
        }
        if (oldSystemUiFlags != newSystemUiFlags) {
            decorView.setSystemUiVisibility(newSystemUiFlags);
        }
    }

    /**
     * Reads the integer flag stored in the field named by key and ORs it into, or clears it from,
     * a second private flags field. Returns true only when that field changed and was written, and
     * false when nothing changed or any reflection step failed.
     */
    private static boolean setMeizuFlag(WindowManager.LayoutParams layoutParams, String key, boolean dark) {
        try {
            Field field = layoutParams.getClass().getDeclaredField(key);
            field.setAccessible(true);
            int value = field.getInt(layoutParams);

            Field meizuFlagsField = layoutParams.getClass().getDeclaredField("meizuFlags");
            meizuFlagsField.setAccessible(true);
            int meizuFlags = meizuFlagsField.getInt(layoutParams);
            int oldFlags = meizuFlags;
            if (dark) {
                meizuFlags |= value;
            } else {
                meizuFlags &= ~value;
            }
            if (oldFlags != meizuFlags) {
                meizuFlagsField.setInt(layoutParams, meizuFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the boolean Activity method when it exists; otherwise falls back to the window-based
     * setter only if callback is true, so with no method and a false callback nothing happens.
     */
    private static void setDarkStatusBarIconCompat(Activity activity, boolean dark, boolean callback) {
        if (setStatusBarDarkBoolMethod != null) {
            try {
                setStatusBarDarkBoolMethod.invoke(activity, dark);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (callback){
            setDarkStatusBarIcon(activity.getWindow(), dark);
        }
    }

    /**
     * 计算颜色的亮度
     * @param color ARGB value
     * @return 亮度值
     */
    public static int calculateLuminance(int color) {
        // The weights sum to 128, so the shift divides by 128 and keeps results between 0 and 255;
        // for example, white gives 255 and black gives 0.
        return (Color.red(color) * 38 + Color.green(color) * 75 + Color.blue(color) * 15) >> 7;
    }

    /**
     * 判断颜色亮度是否低于阈值
     *
     * @param color          目标颜色
     * @param luminThreshold 亮度阈值
     * @return 亮度是否低于阈值
     */
    public static boolean isLightColor(int color, int luminThreshold) {
        return calculateLuminance(color) < luminThreshold;
    }

    public static void applyDarkIconByColor(Activity activity, int color) {
        if (setStatusBarDarkIntMethod != null) {
            try {
                setStatusBarDarkIntMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // isLight is true when luminance is under 50 and also serves as the callback flag. So
            // when the color is not below 50 and the boolean method is missing, the icons are left
            // as they are before the color is applied.
            boolean isLight = isLightColor(color, 50);
            if (statusBarColorField != null) {
                setDarkStatusBarIconCompat(activity, isLight, isLight);
                applyWindowStatusBarColor(activity.getWindow(), color);
            } else {
                setDarkStatusBarIcon(activity, isLight);
            }
        }
    }

    public static void applyWindowStatusBarColor(Window window, int color) {
        try {
            setWindowStatusBarColor(window, color);
            // On API 23 and later this always sets the light-status-bar flag, whatever the color.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                StatusBarUtils.setLightSystemUi(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setDarkStatusBarIcon(Activity activity, boolean dark) {
        setDarkStatusBarIconCompat(activity, dark, true);
    }

    public static void setDarkStatusBarIcon(Window window, boolean dark) {
        // Below API 23 the reflective flag route is used; from API 23 the system UI flag is set
        // and the window color is reset to transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setMeizuFlag(window.getAttributes(), "MEIZU_FLAG_DARK_STATUS_BAR_ICON", dark);
        } else {
            View decorView = window.getDecorView();
            if (decorView != null) {
                setLightSystemUi(decorView, dark);
                setWindowStatusBarColor(window, Color.TRANSPARENT);
            }
        }
    }
}
