package com.news.sdk.utils.support;

import com.hp.news.sdk.utils.Log;

import java.lang.reflect.Method;

public class OSSuporter {
    private static final String CLASSNAME_PROPERTIES = "android.os.SystemProperties";

    private static final String METHODNAME_GET = "get";
    private static final String TAG = "SystemPropertiesInvoke";
    private static Method getStringMethod;

    public static String getProperties(String paramString, String paramString2) {
        return getString(paramString, paramString2);
    }

    /**
     * Reads an Android system property through reflection. Returns paramString2 unchanged when the
     * class or method cannot be found or the call throws.
     */
    public static String getString(String paramString1, String paramString2) {
        try {
            // The Method is looked up once and cached for later calls.
            if (getStringMethod == null)
                getStringMethod = Class.forName(CLASSNAME_PROPERTIES).getMethod(METHODNAME_GET, new Class[]{String.class, String.class});
            String value = (String) getStringMethod.invoke(null, new Object[]{paramString1, paramString2});
            String defaultValue = paramString2;
            paramString2 = value;
            Log.d(TAG, "getString key = " + paramString1 + " , value = " + defaultValue);
        } catch (Exception localException) {
            Log.e(TAG, "Platform error: " + localException.toString());
        }
        return paramString2;
    }

    /**
     * Uses an empty string as the default for a missing property.
     */
    public static String getProperties(String paramString) {
        return getString(paramString, "");
    }
}
