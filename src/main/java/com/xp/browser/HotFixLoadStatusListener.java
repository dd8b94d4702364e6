/*
 * Receives the results of hot-fix patch loading. A load success is only logged. A preloaded patch
 * that needs a relaunch arms the application's thread killer. It also copies the stored
 * HotFixBean's limit times, hot-fix version and new version code and name into SettingsStore, but
 * only when the bean's hot-fix version is higher than the stored one. Other codes get only the
 * first log line.
 */
package com.xp.browser;

import android.content.Context;
import android.util.Log;

import com.taobao.sophix.PatchStatus;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.xp.browser.model.HotFixBean;
import com.xp.browser.utils.ObjectStorage;
import com.xp.browser.utils.SettingsStore;

class HotFixLoadStatusListener implements PatchLoadStatusListener {
    final SophixStubApplication application;

    final Context context;

    HotFixLoadStatusListener(SophixStubApplication application, Context ctx) {
        this.application = application;
        context = ctx;
    }

    @Override
    public void onLoad(int mode, int code, String info, int handlerCode) {
        // 补丁加载回调通知
        Log.d(SophixStubApplication.LOG_TAG, " ----->> application 2 code:" + code);
        if (code == PatchStatus.CODE_LOAD_SUCCESS) {
            Log.d(SophixStubApplication.LOG_TAG, "CODE_LOAD_SUCCESS sophix load patch success!");
        } else if (code == PatchStatus.CODE_LOAD_RELAUNCH) {
            Log.d(SophixStubApplication.LOG_TAG, "CODE_LOAD_RELAUNCH sophix preload patch success. restart app to make effect.");
            // This only sets the flag; startThreadKiller must still be called for the kill to
            // happen.
            BrowserApplication.enableThreadKiller();
            // The stored bean may be absent, and then nothing is copied.
            HotFixBean bean = (HotFixBean) ObjectStorage.getInstance().loadObject("hotfixbean", context);
            Log.d(SophixStubApplication.LOG_TAG, " CODE_LOAD_RELAUNCH bean1 " + (bean == null));
            Log.d(SophixStubApplication.LOG_TAG, " CODE_LOAD_RELAUNCH bean2 " + (bean != null ? bean.getHotFixVersion() : null));
            Log.d(SophixStubApplication.LOG_TAG, " CODE_LOAD_RELAUNCH bean3 " + SettingsStore.getHotfixVersion());
            // The comparison is strictly greater. With a stored version of 3, a bean of 4 is
            // copied, while a bean of 3 or lower leaves the settings unchanged.
            if (bean != null && bean.getHotFixVersion() > SettingsStore.getHotfixVersion()) {
                Log.d(SophixStubApplication.LOG_TAG, " cache111 times:" + bean.getLimitTimes() + " " + bean.getHotFixVersion() + " " + bean.getNewVersionCode() + " " + bean.getNewVersionName());
                SettingsStore.setLimitTimes(bean.getLimitTimes());
                // Saving the version here makes the same bean fail the check next time.
                SettingsStore.setHotfixVersionNumber(bean.getHotFixVersion());
                SettingsStore.setNewVersionCode(bean.getNewVersionCode());
                SettingsStore.setNewVersionName(bean.getNewVersionName());
                Log.d(SophixStubApplication.LOG_TAG, " saves222 times:" + SettingsStore.getLimitTimes() + " " + SettingsStore.getHotfixVersion() + " " + SettingsStore.getNewVersionCode() + " " + SettingsStore.getNewVersionName());
            }
        }
    }
}
