/*
 * Wraps MobclickAgent event and error reporting. init turns SDK debug mode off and registers a
 * shared-preferences listener. Each tracking method has a context form that calls MobclickAgent
 * directly and a context-free form that uses the BrowserApplication instance; that form silently
 * drops the call when the instance is null.
 */
package com.xp.browser.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;
import com.xp.browser.BrowserApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用友盟统计
 * <p/>
 * trackEvent示例：trackEvent(context, "XXXX_show");
 */
public class StatisticsUtils {

    private static final String TAG = "LYStatistics";

    private static final boolean DEBUG_MODE = false;

    /**
     * 用于监听用户行为参数设置项
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new AgreeLocationPrefListener();

    /**
     * 初始化
     */
    public static void init() {
        disableDebugMode();
        //注册参数设置项的监听器
        registerPreferenceListener();
    }

    /**
     * 注册参数设置项的监听器
     */
    private static void registerPreferenceListener() {
        // 注册监听器
        SettingsStore.getDefaultPrefs().registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    /**
     * 禁用调试模式（设置为普通模式）
     */
    private static void disableDebugMode() {
        MobclickAgent.setDebugMode(false);
    }

    /**
     * 追踪事件
     *
     * @param context
     * @param eventId
     */
    public static void trackEvent(Context context, String eventId) {
        // The id is sent verbatim as the event name, so it must match exactly what reports expect,
        // such as one of the StatEventIds strings.
        Logger.verbose(TAG, "eventId = " + eventId);
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 追踪事件
     *
     * @param eventId
     */
    public static void trackEvent(String eventId) {
        BrowserApplication app = BrowserApplication.getInstance();
        if (null != app) {
            trackEvent(app, eventId);
        }
    }

    /**
     * 追踪带Label的事件
     *
     * @param context
     * @param eventId
     * @param eventLabel
     */
    public static void trackEventWithLabel(Context context, String eventId, String eventLabel) {
        Logger.verbose(TAG, "eventId = " + eventId + " , eventLabel = " + eventLabel);
        MobclickAgent.onEvent(context, eventId, eventLabel);
    }

    /**
     * 追踪带Label的事件
     *
     * @param eventId
     * @param eventLabel
     */
    public static void trackEventWithLabel(String eventId, String eventLabel) {
        BrowserApplication app = BrowserApplication.getInstance();
        if (null != app) {
            trackEventWithLabel(app, eventId, eventLabel);
        }
    }

    /**
     * 追踪带Label和Map的事件
     *
     * @param context
     * @param eventId
     * @param eventLabel
     * @param eventDataMap
     */
    public static void trackEventWithLabelAndMap(Context context, String eventId, String eventLabel, Map<String, Object> eventDataMap) {
        Logger.verbose(TAG, "eventId = " + eventId + " , eventLabel = " + eventLabel);
        // With no data only the label form is sent. Otherwise only the map is sent, and eventLabel
        // is not part of what MobclickAgent receives.
        if (eventDataMap == null || eventDataMap.isEmpty()) {
            MobclickAgent.onEvent(context, eventId, eventLabel);
            return;
        }
        // Each value becomes a string via String.valueOf, so a null value becomes "null"; for
        // example {count=3, ok=true} is sent as {count="3", ok="true"}.
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : eventDataMap.entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        MobclickAgent.onEvent(context, eventId, params);
    }

    /**
     * 追踪带Label和Map的事件
     *
     * @param eventId
     * @param eventLabel
     * @param eventDataMap
     */
    public static void trackEventWithLabelAndMap(String eventId, String eventLabel, Map<String, Object> eventDataMap) {
        BrowserApplication app = BrowserApplication.getInstance();
        if (null != app) {
            trackEventWithLabelAndMap(app, eventId, eventLabel, eventDataMap);
        }
    }

    /**
     * 统计事件和对应参数
     *
     * @param eventId 事件ID
     * @param params  参数映射表
     */
    public static void trackEventWithMap(String eventId, Map<String, String> params) {
        // Unlike the label-and-map form, params is passed as given, with no null or empty check
        // and no verbose log.
        BrowserApplication app = BrowserApplication.getInstance();
        if (null != app) {
            MobclickAgent.onEvent(app, eventId, params);
        }
    }

    /**
     * 报告异常日志
     *
     * @param context
     * @param errorInfo
     */
    public static void reportError(Context context, Throwable errorInfo) {
        Logger.verbose(TAG, "onError = " + errorInfo);
        MobclickAgent.reportError(context, errorInfo);
    }

    /**
     * 报告异常日志
     *
     * @param errorInfo
     */
    public static void reportError(Throwable errorInfo) {
        BrowserApplication app = BrowserApplication.getInstance();
        if (null != app) {
            reportError(app, errorInfo);
        }
    }

}
