/*
 * Handles clicks on the settings screen by switching on the clicked view's id. Each row opens a
 * dialog, starts another screen, or flips a boolean setting, and most log a statistics event
 * first. The toggles read the current state, invert it, tick the matching checkbox and store the
 * new value, so the checkbox and the stored value agree. Dialog results come back through four
 * DialogCallback objects that the constructor builds once and every later dialog reuses.
 */
package com.xp.browser.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.xp.browser.R;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.upgrade.UpgradeManager;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: view click listener
 */
class SettingClickListener implements View.OnClickListener {
    final SettingActivity activity;
    /**
     * Each callback is passed to DialogUtil as the result handler for its dialog; recoveryListener
     * is public, unlike the other three.
     */
    private DialogCallback searchEngineListener;
    private DialogCallback fontSizeListener;
    private DialogCallback uaListener;
    public DialogCallback recoveryListener;


    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
        // Each callback is given this listener rather than the activity.
        searchEngineListener = new ThemeListener(this);
        fontSizeListener = new WordSizeListener(this);
        uaListener = new UaChangeListener(this);
        recoveryListener = new ResetClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Ids with no case are ignored, so a new settings row needs its own case here.
        switch (v.getId()) {
            case R.id.setting_search_engine://搜索引擎设置
                showSearchEngineDialog();
                break;
            case R.id.setting_sync_bookmarks_history://同步书签(历史记录)
                openBookmarksHistorySync();
                break;
            case R.id.setting_browser_scale://强制缩放
                toggleForceScale();
                break;
            case R.id.setting_font_size://网页字号
                showFontSizeDialog();
                break;
            case R.id.setting_quite_prompt://退出提醒
                toggleQuiteSwitch();
                break;
            case R.id.setting_button_title://重置设置
                showRecoveryDialog();
                break;
            case R.id.setting_crash_recovery://网页故障恢复
                toggleCrashRecovery();
                break;
            case R.id.setting_webeye://屏蔽拦截
                toggleWebEye();
                break;
            case R.id.setting_clear_data://清除数据
                openClearData();
                break;
            case R.id.setting_update://检查更新
                // The update check goes straight to UpgradeManager, with no statistics event.
                UpgradeManager.getInstance().checkUpdate(activity.context);
                break;
            case R.id.setting_download_folder://下载路径
                activity.openDownloadFolder();
                break;
            case R.id.setting_feedback:
                openFeedback();
                break;
            case R.id.setting_browser_ua:
                showUaDialog();
                break;
            case R.id.setting_message:
                activity.openMessageSettings();
                break;
            case R.id.setting_about://关于我们
                activity.openAbout();
                break;
        }

    }

    /**
     * @Description 显示搜索引擎对话框
     */
    private void showSearchEngineDialog() {
        StatisticsUtils.trackEvent(activity.context, "settings_searchengine_show");
        DialogUtil.showSearchEngineDialog(activity.context, searchEngineListener);
    }


    /**
     * @Description 同步书签和历史记录
     */
    private void openBookmarksHistorySync() {
        StatisticsUtils.trackEvent(activity.context, "settings_sync_bookmarks_history");
        Intent syncIntent = new Intent(activity.context, BookmarksHistorySyncActivity.class);
        activity.context.startActivity(syncIntent);
    }

    /**
     * 强制缩放切换
     */
    private void toggleForceScale() {
        // Example: if scaling is enabled now, isOpen becomes false, the box is unticked and false
        // is stored under the force-scale key.
        boolean isOpen = !activity.isScaleEnabled();
        activity.scaleCheckBox.setChecked(isOpen);
        SettingsStore.putDefaultBoolean("key_setting_browser_force_scale_value", isOpen);

    }

    private void showUaDialog() {
        StatisticsUtils.trackEvent(activity.context, "settings_ua_show");
        DialogUtil.showUserAgentDialog(activity.context, uaListener);
    }

    /**
     * @description 清除数据
     */
    private void openClearData() {
        StatisticsUtils.trackEvent(activity.context, "settings_cleardata_show");
        Intent clearDataIntent = new Intent(activity.context, ClearDataActivity.class);
        activity.context.startActivity(clearDataIntent);
    }

    /**
     * @description 崩溃恢复切换
     */
    private void toggleCrashRecovery() {
        // Same pattern as force scale: the inverted state is shown on the checkbox first and then
        // stored under the crash-recovery key.
        boolean isOpen = !activity.isCrashRecoveryEnabled();
        activity.crashRecoveryCheckBox.setChecked(isOpen);
        SettingsStore.putDefaultBoolean("key_setting_crash_recovery_value", isOpen);

    }

    private void openFeedback() {
        Map<String, String> uiCustom = new HashMap<String, String>();
        // The colour is passed as the decimal string of the packed colour int from resources.
        uiCustom.put("themeColor", String.valueOf(activity.getResources().getColor(R.color.search_bg)));//设置反馈标题栏颜色
        uiCustom.put("pageTitle", activity.getResources().getString(R.string.setting_feedback));//设置反馈页面标题
        uiCustom.put("hideLoginSuccess", "true");//不显示登陆成功页面
        uiCustom.put("avatar", "http://assets.example/user/user.png");//用户头像
        uiCustom.put("toAvatar", "http://assets.example/user/customer_service.png");//客服头像
        // The UI map is set before the feedback screen opens, and the event is logged only after
        // the open call returns.
        FeedbackAPI.setUICustomInfo(uiCustom);
        FeedbackAPI.openFeedbackActivity(activity.context);
        StatisticsUtils.trackEvent(activity.context, "settings_feedback");
    }


    private void showFontSizeDialog() {
        StatisticsUtils.trackEvent(activity.context, "settings_wordsize_show");
        DialogUtil.showFontSizeDialog(activity.context, fontSizeListener);
    }

    /**
     * @Description 退出提示
     */
    private void toggleQuiteSwitch() {
        // Unlike the other toggles, this one reads and writes through SettingsStore's quit-prompt
        // accessors. isOpen holds the old value, so the label is "0" when the prompt is turned off
        // and "1" when it is turned on.
        boolean isOpen = SettingsStore.isQuitPrompt();
        activity.quitePromptCheckBox.setChecked(!isOpen);
        SettingsStore.setQuitPrompt(!isOpen);
        if (isOpen) {
            StatisticsUtils.trackEventWithLabel("settings_quite_switch", "0");
        } else {
            StatisticsUtils.trackEventWithLabel("settings_quite_switch", "1");
        }
    }

    /**
     * @description 显示重置设置对话框
     */
    private void showRecoveryDialog() {
        StatisticsUtils.trackEvent(activity.context, "settings_recovery");
        // The public recoveryListener receives the reset dialog's result.
        DialogUtil.showResetSettingDialog(activity.context, recoveryListener);
    }

    private void toggleWebEye() {
        // Turning blocking on stores true under key_setting_webeye and sets the ad-block switch to
        // 1; turning it off stores false and 0, so both stored values stay in step.
        boolean isOpen = !activity.isWebeyeEnabled();
        activity.webeyeCheckBox.setChecked(isOpen);
        SettingsStore.putDefaultBoolean("key_setting_webeye", isOpen);
        SettingsStore.setAdBlockSwitch(isOpen ? 1 : 0);
        if (isOpen) {
            StatisticsUtils.trackEvent(activity.context, "adblock_on");
        } else {
            StatisticsUtils.trackEvent(activity.context, "adblock_off");
        }
    }

}
