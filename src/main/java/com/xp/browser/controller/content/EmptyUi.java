/*
 * A placeholder BrowserUi that builds no views. Each override here does nothing or returns false,
 * 0 or null, and the remaining interface methods are inherited from BaseController. Callers that
 * receive it must handle null from getView, getToolbar, getCenterContainer and getCenterGroup.
 */
package com.xp.browser.controller.content;

import android.app.Activity;
import android.view.View;

import com.xp.browser.controller.TabController;
import com.xp.browser.view.BrowserCenterView;
import com.xp.browser.view.CrashRecoveryTabInfo;
import com.xp.browser.view.ToolBarView;

public class EmptyUi extends BaseController {

    /**
     * Holds only what BaseController keeps for the activity; no layout is inflated.
     */
    public EmptyUi(Activity activity) {
        super(activity);
    }

    @Override
    public void showCrashRecovery() {

    }

    @Override
    public boolean isTabListShown() {
        return false;
    }

    @Override
    public void initTabSwitcher(TabController tabController) {

    }

    @Override
    public void showCrashRecoveryTabs(CrashRecoveryTabInfo crashRecoveryTabInfo) {

    }

    @Override
    public void onMultiWindowModeChanged(boolean inMultiWindowMode) {

    }

    @Override
    public void changeTheme() {

    }

    @Override
    public int getTopViewHeight() {
        // Zero heights mean any margin computed from them adds no inset.
        return 0;
    }

    @Override
    public void showBottomLayout() {

    }

    @Override
    public View getView() {
        // No root view exists, so a caller adding this to a window must check for null first.
        return null;
    }

    @Override
    public int getToolbarHeight() {
        return 0;
    }

    @Override
    public void refreshLayout() {

    }

    @Override
    public View getCenterContainer() {
        return null;
    }

    @Override
    public void hideBottomLayout() {

    }

    @Override
    public ToolBarView getToolbar() {
        return null;
    }

    @Override
    public boolean isCrashRecoveryShown() {
        // Always false, because showCrashRecovery and showCrashRecoveryTabs do nothing here.
        return false;
    }

    @Override
    public BrowserCenterView getCenterGroup() {
        return null;
    }
}
