package com.xp.browser.config;

/**
 * Reads an Android system property (android.os.SystemProperties.get), with a default when it is
 * unset or cannot be read.
 */
public class SystemPropertyReader {

    public static String get(String key, String defaultValue) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
            return value == null ? defaultValue : (String) value;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
