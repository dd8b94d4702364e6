/*
 * Handles taps on the main menu grid. It takes the LayoutConfig at the tapped position from the
 * menu view's item list and dispatches on that item's page index rather than on the position, so
 * the list order can change without changing what each item does. Each action goes through the
 * shared browser controller or a manager singleton. Most actions record a statistics event first,
 * and all but exit close the menu through hideMenu afterwards.
 */
package com.xp.browser.view;

import android.view.View;
import android.widget.AdapterView;

import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.TabController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.extended.share.ShareManager;
import com.xp.browser.model.LayoutConfig;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.NoImageModeManager;
import com.xp.browser.utils.StatisticsUtils;

class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
    final WindowsMenuView menuView;

    MainMenuItemClickListener(WindowsMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position indexes menuItems directly, so menuItems must hold the same items
        // in the same order as the adapter behind parent.
        LayoutConfig page = menuView.menuItems.get(position);
        int i = page.getPageIndex();
        switch (i) {
            case 0:
                StatisticsUtils.trackEvent("mainmenu_bookmark");
                BrowserController.getInstance().openFavorites();
                menuView.hideMenu();
                break;
            case 1:
                StatisticsUtils.trackEvent("bookmark_add_show");
                BrowserController.getInstance().openAddBookmark(menuView.context);
                menuView.hideMenu();
                break;
            case 2:
                StatisticsUtils.trackEvent("mainmenu_download");
                menuView.openDownloads();
                menuView.hideMenu();
                break;
            case 3:
                StatisticsUtils.trackEvent("mainmenu_refresh");
                // Refresh redraws the navigation page only when the current tab is a
                // NavigationTab; in every case, media playback is paused.
                if (BrowserController.getInstance().getCurrentTab() instanceof NavigationTab) {
                    TabController.getInstance(BrowserController.getInstance()).refreshNavigationPage();
                }
                BrowserController.getInstance().pauseMedia();
                menuView.hideMenu();
                break;
            case 4:
                // No-image mode is toggled without recording a statistics event.
                NoImageModeManager.getInstance().toggleNoImageMode();
                menuView.hideMenu();
                break;
            case 5:
                // The share event is labelled "1" when sharing from a navigation tab and "0" from
                // any other tab.
                if (BrowserController.getInstance().isNavigationTab()) {
                    StatisticsUtils.trackEventWithLabel("share_click", "1");
                } else {
                    StatisticsUtils.trackEventWithLabel("share_click", "0");
                }
                ShareManager shareManager = ShareManager.getInstance(BrowserController.getInstance().getActivity());
                shareManager.scheduleShare(shareManager.createDefaultShareContent());
                // Opening share clears the stored share red flag; the settings item clears its own
                // flag the same way.
                SettingsStore.setShareRed(false);
                menuView.hideMenu();
                break;
            case 6:
                StatisticsUtils.trackEvent("mainmenu_settings");
                menuView.openSettings();
                SettingsStore.setSettingRed(false);
                menuView.hideMenu();
                break;
            // Exit is the only case that skips hideMenu. An index outside 0–9 does nothing.
            case 7:
                BrowserController.getInstance().exitApp();
                break;
            case WindowsMenuView.ITEM_NIGHT_MODE:
                ThemeManager.getInstance().toggleNightMode(menuView.context);
                menuView.hideMenu();
                break;
            case WindowsMenuView.ITEM_SCREEN_LIGHT:
                // Only this case passes the tapped view on.
                menuView.toggleScreenLight(view);
                menuView.hideMenu();
                break;
        }

    }
}
