// Stand-in for Umeng analytics (com.umeng.umsdk:analytics 8.0.0), com.umeng.analytics.MobclickAgent.
// The served jar cannot load on the JVM under Robolectric (VerifyError: no stack map frames), so
// this plain stand-in replaces it (README "Stand-ins"): events are only written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static volatile boolean debug;

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private MobclickAgent() {
    }

    public static void setDebugMode(boolean enabled) {
        debug = enabled;
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
        log(eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log(eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        log(eventId, String.valueOf(map));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        log(eventId, String.valueOf(map));
    }

    public static void reportError(Context context, String error) {
        log("error", error);
    }

    public static void reportError(Context context, Throwable error) {
        log("error", String.valueOf(error));
    }

    private static void log(String eventId, String detail) {
        if (debug) {
            Log.d(TAG, eventId + (detail == null ? "" : " " + detail));
        }
    }
}
