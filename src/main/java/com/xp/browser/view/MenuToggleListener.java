/*
 * Mirrors menu open and close changes onto the toolbar. Type 1 sets the menu button's active
 * state, type 2 sets the windows button's, and any other type is ignored.
 */
package com.xp.browser.view;

import com.xp.browser.widget.MenuParentLayout;

class MenuToggleListener implements MenuParentLayout.MenuChangeListener {
    final BaseToolBarView navHost;
    MenuToggleListener(BaseToolBarView toolBarView) {
        navHost = toolBarView;
    }

    @Override
    public void onMenuChanged(int menuType, boolean on) {
        switch (menuType) {
            case 1:
                navHost.setMenuButtonActive(on);
                break;
            case 2:
                navHost.setWindowsButtonActive(on);
                break;
            default:
                break;
        }
    }
}
