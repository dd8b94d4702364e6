/*
 * Reads and writes single values in a private SharedPreferences file whose name is given on every
 * call. Each write makes its own edit and calls apply, so later reads see the value at once while
 * the disk write happens in the background. Each reader returns a type-specific default for a
 * missing key.
 */
package com.x.mvp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in a named SharedPreferences file (the app uses "com.aikesi.app.DEFAULT_PREF").
 */
public class PreferenceUtils {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The value, or "" when none is stored. */
    public static String read(Context context, String name, String key) {
        return prefs(context, name).getString(key, "");
    }

    public static void write(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).apply();
    }

    public static int readInt(Context context, String name, String key) {
        // A missing key gives 0. A key stored with another type makes getInt throw
        // ClassCastException.
        return prefs(context, name).getInt(key, 0);
    }

    public static void writeInt(Context context, String name, String key, int value) {
        prefs(context, name).edit().putInt(key, value).apply();
    }

    public static Long readLong(Context context, String name, String key) {
        // The primitive is boxed into a Long, and a missing key gives 0.
        return prefs(context, name).getLong(key, 0L);
    }

    public static void writeLong(Context context, String name, String key, long value) {
        prefs(context, name).edit().putLong(key, value).apply();
    }

    public static void remove(Context context, String name, String key) {
        // Removing a key that is not stored leaves the file as it was.
        prefs(context, name).edit().remove(key).apply();
    }
}
