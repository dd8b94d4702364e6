/*
 * Dialog callback for a silent check that finds a stored APK at least as new as the server's.
 * Tapping installs that stored APK after the package-name and MD5 checks in installUpgrade.
 */
package com.xp.browser.upgrade;

import android.view.View;

import com.xp.browser.model.data.AppUpItem;
import com.xp.browser.dialog.DialogCallback;

/**
 * 安装更新监听
 */
class InstallUpdateListener extends DialogCallback {
    final UpdateResponseListener owner;
    final AppUpItem item;

    InstallUpdateListener(UpdateResponseListener owner, AppUpItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onButtonClick(View v) {
        UpgradeUtils.installUpgrade(item);
    }
}
