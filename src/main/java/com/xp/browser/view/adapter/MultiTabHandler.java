/*
 * Closes a tab when message 202 arrives: arg1 is the index of the tab to close in the owner's list
 * and arg2 the current tab index. The tab is removed through the controller and from the list, the
 * tab count is updated, the last tab is shown when needed, and the adapter and menu layout are
 * refreshed before the browser session resumes. Any exception in this sequence is logged and ends
 * it; other message codes are ignored.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.xp.browser.R;
import com.xp.browser.view.Tab;
import com.xp.browser.widget.MenuParentLayout;

class MultiTabHandler extends Handler {

    final MultiTabAdapter owner;

    MultiTabHandler(MultiTabAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 202:
                try {
                    int checkedId = msg.arg1;
                    int currentId = msg.arg2;
                    // The tab is looked up by index before removal, then removed from the list as
                    // an object.
                    Tab closedTab = owner.tabs.get(checkedId);

                    owner.controller.removeTab(closedTab, true, true);
                    owner.tabs.remove(closedTab);
                    owner.controller.updateTabCount();

                    // Another tab is shown only when the closed tab was the current one.
                    if (checkedId == currentId) {
                        owner.controller.switchToLastTab();
                    }
                    owner.refreshCurrentPosition();
                    owner.notifyDataSetChanged();
                    updateLayout();
                    com.xp.browser.controller.BrowserController.getInstance().resumeSession();
                } catch (Exception e) {
                    com.xp.browser.utils.Logger.warn("MultiTabAdapter", "MultiTabAdapter e=" + e);
                }
                break;
        }
    }

    /**
     * Top margin is status bar height plus top view height; off the navigation tab it is always
     * applied.
     */
    private void updateLayout() {
        MenuParentLayout menuLayout = com.xp.browser.controller.BrowserController.getInstance().getActivity().findViewById(R.id.menu_parent_layout);
        int topViewHeight = com.xp.browser.controller.BrowserController.getInstance().getContextOrApplication().getResources().getDimensionPixelOffset(R.dimen.top_view_height);
        int statusBarHeight = com.xp.browser.utils.DeviceUtils.getStatusBarHeight();
        boolean isNavigationTab = com.xp.browser.controller.BrowserController.getInstance().isNavigationTab();
        // On the navigation tab, the top offset applies only in MenuParentLayout.MODE_TOP. Example: a
        // 60px status bar plus a 144px top view gives a 204px margin.
        if (isNavigationTab) {
            setTopMargin(statusBarHeight + topViewHeight);
        } else {
            owner.layoutParams.setMargins(0, statusBarHeight + topViewHeight, 0, 0);
        }

        // The owner's layoutParams object is changed in place and then set on the menu layout so
        // the new margins take effect.
        menuLayout.setLayoutParams(owner.layoutParams);
    }

    private void setTopMargin(int topMargin) {
        // Any stub value other than MODE_TOP gives a zero top margin.
        int stubEnable = com.xp.browser.utils.DeviceUtils.getStubValue(owner.context);
        if (MenuParentLayout.MODE_TOP == stubEnable) {
            owner.layoutParams.setMargins(0, topMargin, 0, 0);
        } else {
            owner.layoutParams.setMargins(0, 0, 0, 0);
        }
    }
}
