/*
 * Handles a successful check response by choosing how to offer the update. A silent check prefers
 * an APK that is already stored, downloads on Wi-Fi without asking, and otherwise asks before
 * downloading. A manual check always shows the dialog with UpdateActionListener, which makes that
 * same choice when tapped.
 */
package com.xp.browser.upgrade;

import com.android.volley.Response;
import com.xp.browser.model.data.AppUpItem;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.NetworkUtils;

/**
 * volley请求回来的数据，有升级文件存在时
 *
 */
class UpdateResponseListener implements Response.Listener<AppUpItem> {
    final UpgradeManager manager;

    UpdateResponseListener(UpgradeManager upgradeManager) {
        manager = upgradeManager;
    }

    @Override
    public void onResponse(AppUpItem response) {
        // Posted before the null check, so the checking dialog closes even when the response is
        // empty.
        manager.dismissDialog();
        if (response == null) {
            return;
        }
        // Static flag set by the most recent checkUpdate or checkUpdateSilently call.
        if(UpgradeManager.silentCheck){
            if (manager.isAlreadyLatest(response)) {
                DialogUtil.showUpgradeDialog(
                        UpgradeManager.appContext,
                        new InstallUpdateListener(this, response),
                        response.getUpdateInfo());
            } else {
                // The Wi-Fi path uses MODE_PROMPT: the APK downloads without asking, and the
                // install dialog appears afterward.
                if (NetworkUtils.getInstance().isWifiConnected(
                        UpgradeManager.appContext)) {
                    UpgradeDownloader.getInstance()
                            .downloadIfConnected(
                                    UpgradeManager.appContext,
                                    response);
                } else {
                    // On mobile data or with no connection, the user confirms first.
                    // downloadSilently then checks again for any network and quietly does nothing
                    // when offline.
                    DialogUtil.showUpgradeDialog(
                            UpgradeManager.appContext,
                            new DownloadUpdateListener(this, response),
                            response.getUpdateInfo());
                }
            }
        }else {
            DialogUtil.showUpgradeDialog(
                    UpgradeManager.appContext,
                    new UpdateActionListener(this, response),
                    response.getUpdateInfo());
        }
    }
}
