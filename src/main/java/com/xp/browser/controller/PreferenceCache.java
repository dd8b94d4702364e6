/*
 * A singleton tab factory. createTab makes a NavigationTab for TYPE_NAVIGATION configs and a
 * WebTab for every other type. Each navigation tab is given the view from
 * NavigationTabView.getInstance, so home tabs share that view.
 */
package com.xp.browser.controller;

import android.content.res.Configuration;

import com.xp.browser.model.ETabType;
import com.xp.browser.model.TabConfig;
import com.xp.browser.view.NavigationTab;
import com.xp.browser.view.NavigationTabView;
import com.xp.browser.view.Tab;
import com.xp.browser.view.WebTab;

/**
 * Makes the tabs TabController keeps: the home tab on the one shared home page view, and web tabs.
 */
class PreferenceCache {

    private static PreferenceCache instance;

    /**
     * This starts true, and onConfigurationChanged and clear set it back to true. Only
     * setNeedThumbnail can turn it off.
     */
    private boolean needThumbnail = true;

    static synchronized PreferenceCache getInstance() {
        if (instance == null) {
            instance = new PreferenceCache();
        }
        return instance;
    }

    NavigationTab createNavigationTab(TabController controller, TabConfig config, boolean checkBrowser) {
        NavigationTab tab = new NavigationTab(controller);
        tab.setTabView(NavigationTabView.getInstance(controller));
        return tab;
    }

    Tab createTab(TabController controller, TabConfig config) {
        // Any tab type other than TYPE_NAVIGATION falls through to a WebTab built from the same
        // config.
        if (config.getTabType() == ETabType.TYPE_NAVIGATION) {
            return createNavigationTab(controller, config, false);
        }
        return new WebTab(controller, config);
    }

    void setNeedThumbnail(boolean needThumbnail) {
        this.needThumbnail = needThumbnail;
    }

    void onConfigurationChanged(Configuration newConfig) {
        needThumbnail = true;
    }

    void clear() {
        needThumbnail = true;
    }
}
