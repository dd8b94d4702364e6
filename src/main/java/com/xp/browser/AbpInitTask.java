/*
 * Configures ad blocking: reads the stored ad-block switch and the HTTP base URL, passes both with
 * the application to AbpConfig.init, and then migrates the root folder.
 */
package com.xp.browser;

import com.ly.abp.AbpConfig;
import com.xp.browser.netinterface.HttpUtils;
import com.xp.browser.utils.SettingsStore;

class AbpInitTask implements Runnable {
    final BrowserApplication application;

    AbpInitTask(final BrowserApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        boolean isShow = SettingsStore.getAdBlockSwitch() == 1;
        String baseUrl = HttpUtils.getInstance().getBaseUrl();
        AbpConfig.init(application, isShow, baseUrl);
        SettingsStore.migrateRootFolder(application);
    }
}
