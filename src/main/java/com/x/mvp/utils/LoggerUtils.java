package com.x.mvp.utils;

import android.util.Log;

/**
 * Crash reports of the release build go to the log.
 */
public class LoggerUtils {

    public static void writeCrashLog(String log) {
        Log.e("crash", log);
    }
}
