package com.xp.browser.utils;

import com.xp.browser.controller.CacheHelper;

/**
 * After the tool bar's back step (BrowserController.closeTopPanel went back a page or a tab), the
 * bars show the page now current.
 */
public class BackNavigationHelper {

    private static BackNavigationHelper instance;

    public static synchronized BackNavigationHelper getInstance() {
        if (instance == null) {
            instance = new BackNavigationHelper();
        }
        return instance;
    }

    public void onBack() {
        CacheHelper.getInstance().onTabSwitched();
    }
}
