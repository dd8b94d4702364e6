package com.xp.browser.controller;

import com.android.volley.Response;
import com.taobao.sophix.SophixManager;
import com.xp.browser.model.HotFixBean;
import com.xp.browser.utils.SettingsStore;

/**
 * Answer to the daily hot-fix query (BrowserController.requestHotFix): counts the request against
 * the server's daily limit and, when a patch is offered (state 1), lets Sophix load it.
 */
class HotFixListener implements Response.Listener<HotFixBean> {

    private final BrowserController controller;

    HotFixListener(BrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(HotFixBean response) {
        if (response == null) {
            return;
        }
        SettingsStore.setLimitTimesTimestamp(System.currentTimeMillis());
        SettingsStore.incrementLimitTimesUsed();
        if (response.getState() == 1) {
            SettingsStore.setLimitTimes(response.getLimitTimes());
            SophixManager.getInstance().queryAndLoadNewPatch();
        }
    }
}
