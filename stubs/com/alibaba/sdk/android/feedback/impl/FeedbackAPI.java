// Stand-in for Alibaba Baichuan feedback SDK, com.alibaba.sdk.android.feedback.impl.FeedbackAPI: not served by any registry.
// No feedback service: init keeps the key, openFeedbackActivity opens nothing and tells the user.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackAPI {
    private static String appKey;
    private static final Map<String, String> uiCustom = new HashMap<>();

    private FeedbackAPI() {
    }

    public static void initAnnoy(Application application, String key) {
        appKey = key;
    }

    public static void init(Application application, String key, String secret) {
        appKey = key;
    }

    public static boolean isInitialized() {
        return appKey != null;
    }

    public static void setUICustomInfo(Map<String, String> info) {
        uiCustom.clear();
        if (info != null) {
            uiCustom.putAll(info);
        }
    }

    public static Map<String, String> getUICustomInfo() {
        return uiCustom;
    }

    public static void openFeedbackActivity(Context context) {
        if (context != null) {
            Toast.makeText(context, "Feedback is not available in this build", Toast.LENGTH_SHORT).show();
        }
    }

    public static void cleanFeedbackFragment() {
    }
}
