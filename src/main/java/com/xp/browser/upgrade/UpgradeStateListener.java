/*
 * State callback given to ApiFacade. It stores whether an upgrade exists and updates the manager's
 * dialog: a new version closes the dialog, and no new version switches it to the completion view.
 * Progress and error callbacks do nothing.
 */
package com.xp.browser.upgrade;

import com.xp.browser.utils.SettingsStore;

/**
 * 升级状态监听器
 *
 */
 class UpgradeStateListener implements UpgradeCallBack {

    final UpgradeManager manager;

    UpgradeStateListener(UpgradeManager upgradeManager) {
        manager = upgradeManager;
    }

    @Override
    public void onStateChanged(UpgradeState state) {
        // 检查升级文件状态后保存升级信息以及销毁对话框
        switch (state) {
            case HAS_NEW_VERSION:
                // The flag is saved through SettingsStore.
                SettingsStore.setUpgradeFlag(true);
                manager.dismissDialog();
                break;
            case HAS_NOT_NEW_VERSION:
                SettingsStore.setUpgradeFlag(false);
                // ShowCompletedTask skips this when no dialog has ever been created, as in a
                // silent check before any manual one.
                manager.showCompletedDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress(int progress, int speed) {

    }

    @Override
    public void error(int exception) {

    }
}
