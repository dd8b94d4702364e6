/*
 * Reads Android system properties by calling get(String, String) on android.os.SystemProperties
 * through reflection. Both getProperties overloads go through getString. The Method is looked up
 * once and cached in a static field.
 */
package com.news.sdk.utils.support;

import com.hp.news.sdk.utils.Log;

import java.lang.reflect.Method;

public class OSSuporter {
    private static final String CLASSNAME_PROPERTIES = "android.os.SystemProperties";

    private static final String METHODNAME_GET = "get";
    private static final String TAG = "SystemPropertiesInvoke";
    private static Method getStringMethod;

    public static String getProperties(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    /**
     * Reads an Android system property through reflection. Returns result unchanged when the
     * class or method cannot be found or the call throws.
     */
    public static String getString(String key, String result) {
        try {
            // The lookup runs only while the cache is empty, so a failed lookup is tried again on
            // the next call.
            if (getStringMethod == null)
                getStringMethod = Class.forName(CLASSNAME_PROPERTIES).getMethod(METHODNAME_GET, new Class[]{String.class, String.class});
            // The fallback is also passed to the platform call, so an unset key returns the
            // fallback.
            String value = (String) getStringMethod.invoke(null, new Object[]{key, result});
            String defaultValue = result;
            result = value;
            Log.d(TAG, "getString key = " + key + " , value = " + defaultValue);
        } catch (Exception e) {
            Log.e(TAG, "Platform error: " + e.toString());
        }
        return result;
    }

    /**
     * Uses "" as the fallback, so callers get "" for an unset key or a failed lookup.
     */
    public static String getProperties(String key) {
        return getString(key, "");
    }
}
