/*
 * Handles the multi-tab toolbar buttons and ignores clicks while the screen is animating or the
 * list is being touched. New tab and back go straight to the screen. Close-all asks for
 * confirmation only when more than one tab is open. The incognito button dismisses the screen,
 * flips and stores the flag, records a statistics event, shows a toast and recolours the button.
 */
package com.xp.browser.multitab.widget;

import android.view.View;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.TabController;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.view.Tab;

import java.util.List;

class ToolbarClickListener implements View.OnClickListener {
    /**
     * Owning screen; this listener reads and writes its package-private fields.
     */
    final MultiTabScreen screen;

    ToolbarClickListener(MultiTabScreen screen) {
        this.screen=screen;
    }

    @Override
    public void onClick(View v) {

        if (this.screen.isAnimating || this.screen.recyclerView.isTouching()) {
            return;
        }

        int vid = v.getId();
        switch (vid) {
            case R.id.new_tab_btn:
                isNewTab(v);
                break;
            case R.id.back_btn:
                screen.notifyClose();
                break;
            case R.id.in_incognito:
                notifyIncognitoChanged(v);
                break;
            case R.id.close_all:
                closeAll(v);
                break;
        }
    }

    private void closeAll(View v) {
        TabController controller = TabController.getInstance(BrowserController.getInstance());
        List<Tab> tabs = controller.getTabs();

        // With one tab, or when the controller returns null, tabs are closed and the screen
        // dismissed with no dialog. With two or more, the confirmation callback does the same
        // work.
        if (tabs != null && tabs.size() > 1) {
            DialogUtil.showCloseAllTabsDialog(screen.context, new CloseAllConfirmCallback(this));
        } else {
            screen.closeAllTabs();
            screen.notifyClose();
        }
    }

    private void notifyIncognitoChanged(View v) {
        // Dismissal is requested first; the flag, stored value and button colour are updated
        // afterwards.
        screen.notifyClose();

        screen.isIncognito = !screen.isIncognito;
        if (screen.isIncognito) {
            StatisticsUtils.trackEventWithLabel("mainmenu_invisiblemode", "1");
            AppUiUtils.showCenteredToast(screen.context, R.string.open_incognito);
        } else {
            StatisticsUtils.trackEventWithLabel("mainmenu_invisiblemode", "0");
            AppUiUtils.showCenteredToast(screen.context, R.string.close_incognito);
        }
        // Stored so that updateIncognitoColor, which re-reads storage, picks up the new value.
        SettingsStore.putDefaultBoolean("key_incognito", screen.isIncognito);
        screen.updateIncognitoColor();

    }

    private void isNewTab(View v){
        screen.addNewTab();
    }

}
