package com.xp.browser.controller;

import com.xp.browser.BrowserApplication;
import com.xp.browser.controller.policy.DailyPolicy;
import com.xp.browser.controller.policy.PolicyItem;

/**
 * Whether the three-hour data refresh is due: the daily policy's trigger time has come.
 */
public class UpdateController {

    private static final UpdateController INSTANCE = new UpdateController();

    private UpdateController() {
    }

    public static UpdateController getInstance() {
        return INSTANCE;
    }

    public boolean shouldUpdateThreeHours() {
        PolicyItem item = new DailyPolicy(BrowserApplication.getInstance()).loadPolicy();
        return item == null || item.getTriggerTime() <= System.currentTimeMillis();
    }
}
