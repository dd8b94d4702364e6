/*
 * On the dialog button click, it builds an open intent for the task's local path and starts it. If
 * the first stored splash ad's URL equals the task URL, it reports an install. When no intent can
 * be built, it shows a file-not-found toast.
 */
package com.xp.browser.extended.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.xp.browser.controller.BrowserController;
import com.xp.browser.R;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.db.SplashAdDao;
import com.xp.browser.model.data.AdItemBean;
import com.xp.browser.netinterface.LYAPIADStatisticsManager;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.IntentUtils;
import com.xp.browser.utils.Logger;

import java.util.List;

/**
 * Opens the file of DownloadUiHelper's current task, which DownloadStatusListener.showOpenDialog
 * sets before the dialog appears.
 */
class OpenDownloadClickListener extends DialogCallback {

    final DownloadStatusListener owner;

    OpenDownloadClickListener(DownloadStatusListener owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(View v) {
        // owner.owner.task is DownloadUiHelper's task field, set by showOpenDialog just before the
        // dialog shows.
        Intent intent = IntentUtils.openFile(owner.owner.task.getLocalPath());
        if (intent != null) {
            try {
                // The install report runs only after startActivity succeeds. An
                // ActivityNotFoundException skips the report and is only logged.
                BrowserController.getInstance().getContextOrApplication().startActivity(intent);
                final SplashAdDao splashAdDao = SplashAdDao.getInstance(BrowserController.getInstance().getContextOrApplication());
                List<AdItemBean> adItems = splashAdDao.queryAll();
                if(adItems != null && adItems.size() > 0 && adItems.get(0).getAdUrl().equals(owner.owner.task.getUrl())){
                    LYAPIADStatisticsManager.getInstance().reportInstall(LYAPIADStatisticsManager.ADSpace.SPLASH);
                }
            } catch (ActivityNotFoundException e1) {
                Logger.info("LYDOWNLOAD", e1.getMessage());
            }

        } else {
            // Reached when IntentUtils.openFile returns null, and the toast says the file does not
            // exist.
            Context context =  BrowserController.getInstance().getContextOrApplication();
            Resources resources = context.getResources();
            AppUiUtils.showToast(context, resources.getString(R.string.toast_file_not_exists));
        }
    }
}
