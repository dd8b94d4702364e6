// Stand-in for Umeng common SDK (com.umeng.umsdk:common 9.8.9), com.umeng.commonsdk.UMConfigure.
// The served Umeng jars cannot load on the JVM under Robolectric (their classes lack the stack map
// frames HotSpot's verifier needs: VerifyError "Expecting a stackmap frame"), so this plain
// stand-in replaces them (README "Stand-ins"). Nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean initialized;
    private static volatile String appKey;
    private static volatile boolean logEnabled;

    private UMConfigure() {
    }

    public static void preInit(Context context, String key, String channel) {
        appKey = key;
    }

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
        initialized = true;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static boolean getInitStatus() {
        return initialized;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isDebugLog() {
        return logEnabled;
    }
}
