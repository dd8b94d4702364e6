/*
 * Entry point for upgrade checks. checkUpdate and checkUpdateSilently store the context and mode
 * in static fields that the listener classes read, then ask ApiFacade to run the check with
 * listeners built once in the constructor. Only the manual check shows a progress dialog and
 * passes an error listener. dismissDialog and showCompletedDialog cast the stored context to
 * Activity and post UI tasks, so the context passed in must be an Activity.
 */
package com.xp.browser.upgrade;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.xp.browser.R;
import com.xp.browser.model.data.AppUpItem;
import com.xp.browser.netinterface.ApiFacade;
import com.xp.browser.utils.StatisticsUtils;

/**
 * 版本升级管理类
 */
public class UpgradeManager {
    /**
     * DownloadTask reads these modes: SILENT and CONFIRM install as soon as the download finishes,
     * while PROMPT shows a dialog first.
     */
    public static final int MODE_SILENT = 0;
    public static final int MODE_PROMPT = 1;
    public static final int MODE_CONFIRM = 2;

    /**
     * Lazy singleton without synchronization.
     */
    private static UpgradeManager instance;
    private UpgradeCallBack stateCallback;
    private Response.Listener<AppUpItem> responseListener;
    private Response.ErrorListener errorListener;

    //实际展现的View
    UpgradeDialog dialog;
    static boolean silentCheck = true;

    /**
     * The most recent caller's context, read by every listener. dismissDialog and
     * showCompletedDialog need it to be an Activity.
     */
    static Context appContext;

    public static UpgradeManager getInstance() {
        if (null == instance) {
            instance = new UpgradeManager();
        }
        return instance;
    }

    public UpgradeManager() {
        stateCallback = new UpgradeStateListener(this);
        responseListener = new UpdateResponseListener(this);
        errorListener = new UpdateErrorListener(this);        
    }

    /**
     * 对已下载升级包的版本号和服务器返回的版本号进行比对
     * @param item  应用
     * @return      返回比对结果
     */
    boolean isAlreadyLatest(AppUpItem item) {
        int downloadedVersion = UpgradeUtils
                .getDownloadedVersionCode();
        // 0 means no stored APK of this app was found.
        if (downloadedVersion == 0) {
            return false;
        }
        // Server 120 and stored 120 gives true (install the stored file); server 121 and stored
        // 120 gives false (download).
        return item.getVersionCode() <= downloadedVersion;
    }

    /**
     * 检测新的版本
     *
     * @param context 上下文
     */
    public void checkUpdate(Context context) {
        UpgradeManager.appContext = context;
        UpgradeManager.silentCheck = false;
        ApiFacade.getInstance().checkUpgrade(
                stateCallback,
                responseListener,
                errorListener);
        // The dialog is created after the request is issued. The close and complete tasks read
        // this field when they run, not when they are posted.
        dialog = new UpgradeDialog(appContext);
        dialog.setTitle(R.string.upgrade_dialog_title);
        dialog.build().show();
        StatisticsUtils.trackEventWithLabel(appContext, "update_check", "1");
    }

    /**
     * 静默升级
     *
     * @param context 上下文
     */
    public void checkUpdateSilently(Context context) {
        UpgradeManager.appContext = context;
        UpgradeManager.silentCheck = true;
        ApiFacade.getInstance().checkUpgrade(
                stateCallback,
                responseListener,
                null);
        StatisticsUtils.trackEventWithLabel(appContext, "update_check", "0");
    }

    /**
     * 关闭对话框
     */
    final void dismissDialog() {
        // Throws ClassCastException if the stored context is not an Activity. The task runs at
        // once on the UI thread, or is queued when called from another thread.
        Activity activity = (Activity) appContext;
        activity.runOnUiThread(new DismissDialogTask(this));
    }

    /**
     * 显示完成
     */
    final void showCompletedDialog() {
        Activity activity = (Activity) appContext;
        activity.runOnUiThread(new ShowCompletedTask(this));
    }
}
