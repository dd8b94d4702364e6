/*
 * Contract for a web page view: lifecycle hooks tied to the activity (resume, pause, destroy, low
 * memory), checks for loading and readiness, an editing flag, theme and configuration-change
 * callbacks, and access to its root View and WebView.
 */
package com.xp.browser.view;

import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebView;

import com.xp.browser.controller.ThemeAware;

/**
 * 网页界面
 */
public interface WebPageView extends ThemeAware {

    /**
     * 运行Activity的onResume时调用
     */
    void onResume();

    /**
     * 运行Activity的onPause时调用
     */
    void onPause();

    /**
     * 返回操作执行实际View
     */
    View getView();

    /**
     * 检测当前网页是否正在加载
     */
    boolean isLoading();

    /**
     * webview是否准备好
     */
    boolean isPageReady();

    /**
     * 设置当前网页是否可编辑状态
     */
    void setEditing(boolean edit);

    @Override
    void changeTheme();

    void onConfigurationChanged(Configuration newConfig);

    /**
     * 释放资源
     */
    void onDestroy();

    WebView getWebView();

    void onLowMemory();
}
