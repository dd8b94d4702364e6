/*
 * Handles a choice in the hotsite popup menu. The URL arrives as the first menu data entry, and
 * the action opens it in the current tab or in a new tab.
 */
package com.xp.browser.view.adapter;

import com.xp.browser.controller.BrowserController;
import com.xp.browser.model.TabIconInfo;
import com.xp.browser.widget.PopupMenu;

class WebSiteActionListener implements PopupMenu.OnMenuItemClickListener {
    final WebSiteAdapter adapter;

    WebSiteActionListener(WebSiteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMenuItemSelected(TabIconInfo item, int position, Object[] dataObj) {
        String url = (String) dataObj[0];
        // The action id is carried in TabIconInfo's width field. Ids other than the two handled
        // below are ignored.
        int actionId = item.getWidth();
        switch (actionId) {
            case PopupMenu.ACTION_OPEN_URL:
                BrowserController.getInstance().openUrl(url);
                break;
            case PopupMenu.ACTION_OPEN_BACKGROUND:
                BrowserController.getInstance().openUrlInNewTab(url);
                break;
            default:
                break;
        }

    }
}
