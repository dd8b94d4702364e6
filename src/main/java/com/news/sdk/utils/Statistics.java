package com.news.sdk.utils;

import android.app.Application;
import android.content.Context;

import com.hp.news.sdk.utils.Log;
import com.news.sdk.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Thin wrappers around MobclickAgent. Every event is logged under TAG before it is sent.
 */
public class Statistics {

    private static final String TAG = "QDNewsStatistics";

    /**
     * 统计点击行为各属性被触发的次数
     *
     * @param eventId 事件id
     */
    public static void onEvent(String eventId) {
        // The event is dropped, not queued, when no application instance exists yet.
        Application application = BaseApplication.getInstance();
        if (application != null) {
            onEvent(application, eventId);
        }
    }

    /**
     * 使用指定context记录事件
     *
     * @param context 操作所在页面context
     * @param eventId 事件id
     */
    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "eventId = " + eventId);
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 统计点击行为各属性被触发的次数
     *
     * @param eventId    事件id
     * @param eventLabel 事件标签
     */
    public static void onEvent(String eventId, String eventLabel) {
        Application application = BaseApplication.getInstance();
        if (application != null) {
            onEvent(application, eventId, eventLabel);
        }
    }

    /**
     * 使用指定context记录事件
     *
     * @param context    操作所在页面context
     * @param eventId    事件id
     * @param eventLabel 事件标签
     */
    public static void onEvent(Context context, String eventId, String eventLabel) {
        Log.d(TAG, "eventId = " + eventId + " , eventLabel = " + eventLabel);
        MobclickAgent.onEvent(context, eventId, eventLabel);
    }

    /**
     * 自定义事件上传。
     *
     * @param eventId 事件id
     * @param label   事件标签，仅写入日志
     * @param map     事件的发生场景属性比如按钮点击事件，map中可存放按钮id，名称等等
     */
    public static void onEvent(String eventId, String label, Map<String, String> map) {
        Application application = BaseApplication.getInstance();
        if (application != null) {
            onEvent(application, eventId, label, map);
        }
    }

    /**
     * 使用指定context上传自定义事件
     *
     * @param context 操作所在页面context
     * @param eventId 事件id
     * @param label   事件标签，仅写入日志
     * @param map     事件的发生场景属性比如按钮点击事件，map中可存放按钮id，名称等等
     */
    public static void onEvent(Context context, String eventId, String label, Map<String, String> map) {
        Log.d(TAG, "eventId = " + eventId + " , eventLabel = " + label);
        // Only the map is sent with this event; the label never reaches MobclickAgent.
        MobclickAgent.onEvent(context, eventId, map);
    }
}
