// Stand-in for Umeng push (com.umeng.umsdk:push 6.0.1), com.umeng.message.PushAgent.
// The served AAR cannot load on the JVM under Robolectric (VerifyError: no stack map frames), so
// this plain stand-in replaces it (README "Stand-ins"). There is no push service: register()
// answers onFailure; enable/disable keep the switch and answer onSuccess.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private volatile boolean enabled = true;
    private UmengNotificationClickHandler clickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "no push service (Umeng stand-in)");
        }
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void onAppStart() {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }
}
