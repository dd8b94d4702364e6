/*
 * Handles clicks in the multi-window view. Create closes the view, then opens and selects a new
 * home tab. Back closes the view, the incognito button flips and stores the incognito flag, and
 * any other id just closes the view.
 */
package com.xp.browser.view;

import android.view.View;

import com.xp.browser.R;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.StatisticsUtils;

class MultiWindowClickListener implements View.OnClickListener {
    final com.xp.browser.view.MultiWindowView multiWindowView;
    MultiWindowClickListener(com.xp.browser.view.MultiWindowView view) {
        multiWindowView = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.multi_window_create:
                // Without a tab controller the create button does nothing, not even closing the
                // view.
                if (multiWindowView.tabController != null) {
                    // The view is closed first; the new home tab is then created, reported to
                    // CacheHelper and selected, in that order.
                    multiWindowView.closeWindow();
                    Tab newTab = multiWindowView.tabController.createHomeTab();
                    CacheHelper.getInstance().onNewWindow();
                    multiWindowView.tabController.selectTab(newTab);
                }
                break;
            case R.id.multi_window_back:
                multiWindowView.closeWindow();
                break;

            case R.id.multi_window_incognito:
                // The flag flips in memory and is reported with statistics label 1 for on or 0 for
                // off, alongside the matching toast. Only then is it stored under key_incognito
                // and the icon redrawn from the new value.
                multiWindowView.incognito = !multiWindowView.incognito;
                if (multiWindowView.incognito) {
                    StatisticsUtils.trackEventWithLabel("mainmenu_invisiblemode", "1");
                    AppUiUtils.showCenteredToast(multiWindowView.context, R.string.open_incognito);
                } else {
                    StatisticsUtils.trackEventWithLabel("mainmenu_invisiblemode", "0");
                    AppUiUtils.showCenteredToast(multiWindowView.context, R.string.close_incognito);
                }
                SettingsStore.putDefaultBoolean("key_incognito", multiWindowView.incognito);
                multiWindowView.updateIncognitoIcon();
                break;
            default:
                multiWindowView.closeWindow();
                break;
        }
    }
}
