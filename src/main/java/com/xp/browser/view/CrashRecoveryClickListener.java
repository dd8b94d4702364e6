/*
 * Handles the two buttons of the crash-recovery page. Close stops the browser session and
 * dismisses the page. The title button dismisses the page, reopens each saved tab URL from tabInfo
 * in list order, then stops the session and records a statistics event.
 */
package com.xp.browser.view;

import android.text.TextUtils;
import android.view.View;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.utils.StatisticsUtils;

import java.util.List;

class CrashRecoveryClickListener implements View.OnClickListener {

    final CrashRecoveryPage recoveryView;

    CrashRecoveryClickListener(CrashRecoveryPage recoveryView) {
        this.recoveryView = recoveryView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Close stops the session before it dismisses the page.
            case R.id.crash_recovery_close:
                BrowserController.getInstance().stopSession();
                recoveryView.dismiss();
                break;
            case R.id.crash_recovery_title:
                recoveryView.dismiss();
                // A null tabInfo or an empty tab list returns here, so stopSession and the
                // tracking event run only when there was a list to restore.
                if (recoveryView.tabInfo == null) {
                    return;
                }
                List<CrashRecoveryTabInfo.CrashRecoveryTab> tabs = recoveryView.tabInfo.getCrashRecoveryTabs();
                if (tabs.size() <= 0) {
                    return;
                }
                for (CrashRecoveryTabInfo.CrashRecoveryTab tab : tabs) {
                    String url = tab.getUrl();
                    // An empty URL is skipped, so later tabs are still opened and the session is
                    // still stopped.
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    // The tab marked active goes to openUrlInNewTab and every other tab goes to
                    // openUrl.
                    if (tab.getActive()) {
                        BrowserController.getInstance().openUrlInNewTab(url);
                    } else {
                        BrowserController.getInstance().openUrl(url);
                    }
                }
                BrowserController.getInstance().stopSession();
                StatisticsUtils.trackEvent("crash_recovery_website");
                break;
        }
    }
}
