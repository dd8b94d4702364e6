/*
 * Dialog callback used when a silent check finds a newer version without Wi-Fi. Tapping starts a
 * MODE_SILENT download of the item, which installs it as soon as the file arrives, without a
 * second prompt.
 */
package com.xp.browser.upgrade;

import android.view.View;

import com.xp.browser.model.data.AppUpItem;
import com.xp.browser.dialog.DialogCallback;

/**
 * 下载更新监听
 */

class DownloadUpdateListener extends DialogCallback {

    final UpdateResponseListener owner;
    final AppUpItem item;

    DownloadUpdateListener(UpdateResponseListener owner, AppUpItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onButtonClick(View v) {
        UpgradeDownloader.getInstance()
                .downloadSilently(UpgradeManager.appContext, item);
    }
}
