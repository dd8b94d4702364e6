/*
 * WebTab variant for navigation tabs. It reports TYPE_NAVIGATION and says it can never go back or
 * forward, so back and forward go to the tab controller, which leaves this tab or restores the
 * next one. It has no thumbnail and ignores editing, theme, configuration and destroy callbacks.
 */
package com.xp.browser.view;

import android.content.res.Configuration;
import android.graphics.Bitmap;

import com.xp.browser.controller.TabController;
import com.xp.browser.model.ETabType;
import com.xp.browser.model.TabConfig;

public class NavigationWebTab extends WebTab implements WebPageView {
    public NavigationWebTab(TabController tabController, TabConfig tabConfig) {
        super(tabController, tabConfig);
    }

    @Override
    public boolean isPageReady() {
        return super.isPageReady();
    }

    /**
     * Back always leaves through the controller, without checking the web view's history.
     */
    @Override
    public boolean goBack() {
        return this.controller.exitCurrentTab();
    }

    @Override
    public boolean goForward() {
        return this.controller.restoreForwardTab();
    }

    @Override
    public ETabType getTabType() {
        return ETabType.TYPE_NAVIGATION;
    }

    @Override
    public Bitmap getThumbnail() {
        return null;
    }

    @Override
    public void setEditing(boolean editing) {
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean canGoForward() {
        return false;
    }

    @Override
    public void changeTheme() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onDestroy() {
    }
}
