/*
 * Button callback for the dialog shown after a manual check.
 */
package com.xp.browser.upgrade;

import android.view.View;

import com.xp.browser.model.data.AppUpItem;
import com.xp.browser.dialog.DialogCallback;

/**
 * 更新动作监听器
 */
class UpdateActionListener extends DialogCallback {
    final UpdateResponseListener owner;
    final AppUpItem item;


    UpdateActionListener(UpdateResponseListener owner, AppUpItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onButtonClick(View v) {
        // If a stored APK's version is already at least the server's, it is installed with no
        // download. Otherwise the APK is downloaded in MODE_CONFIRM, which installs it once it
        // arrives; offline, a toast is shown instead.
        if (owner.manager.isAlreadyLatest(item)) {
            UpgradeUtils.installUpgrade(item);
        } else {
            UpgradeDownloader.getInstance()
                    .downloadWithToast(UpgradeManager.appContext, item);
        }
    }
}
