/*
 * Handles the toolbar's home, back, forward, menu and windows buttons, logging a statistics event
 * for each before acting. Home, back and forward also close the toolbar's menu. Menu toggles the
 * windows menu, and windows opens the multi-window view.
 */
package com.xp.browser.view;

import android.view.View;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.utils.BackNavigationHelper;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.StatisticsUtils;

class ToolBarClickListener implements View.OnClickListener {
    final BaseToolBarView navHost;

    ToolBarClickListener(BaseToolBarView toolBarView) {
        navHost = toolBarView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_bar_home:
                StatisticsUtils.trackEvent("mainmenu_home");
                // With tabs open, home also stores the novel first-operation mark and hides the
                // navigation page's top area before panels are suspended.
                if (BrowserController.getInstance().hasTabs()) {
                    SettingsStore.markNovelFirstOperate();
                    NavigationPageManager.getInstance(view.getContext()
                            .getApplicationContext()).getPage().setTopVisible(false);
                }
                BrowserController.getInstance().suspendPanels();
                navHost.closeMenu();
                break;
            case R.id.tool_bar_back:
                StatisticsUtils.trackEvent("mainmenu_back");
                // The top panel is closed before the back navigation runs.
                BrowserController.getInstance().closeTopPanel();
                BackNavigationHelper.getInstance().onBack();
                navHost.closeMenu();
                break;
            case R.id.tool_bar_forward:
                StatisticsUtils.trackEvent("mainmenu_forward");
                BrowserController.getInstance().goForward();
                navHost.closeMenu();
                // The content layout is refreshed after going forward and closing the menu.
                BrowserController.getInstance().getContentController().refreshLayout();
                break;
            case R.id.tool_bar_menu:
                StatisticsUtils.trackEvent("mainmenu_menu");
                navHost.toggleWindowsMenu();
                break;
            case R.id.tool_bar_windows:
                StatisticsUtils.trackEvent("mainmenu_changtab");
                BrowserController.getInstance().showMultiWindow();
                break;
            default:
                break;
        }
    }
}
