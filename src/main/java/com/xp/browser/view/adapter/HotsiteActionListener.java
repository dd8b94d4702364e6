/*
 * Handles hotsite popup menu picks: the first payload element is the URL, and the action is chosen
 * by the value of tabIconInfo.getWidth() compared with PopupMenu's action constants.
 * ACTION_OPEN_URL opens the URL in a new tab, ACTION_OPEN_BACKGROUND calls openUrl, and any other
 * value does nothing.
 */
package com.xp.browser.view.adapter;

class HotsiteActionListener implements com.xp.browser.widget.PopupMenu.OnMenuItemClickListener {

    final HotsiteAdapter adapter;

    HotsiteActionListener(HotsiteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMenuItemSelected(com.xp.browser.model.TabIconInfo tabIconInfo, int type, Object[] objects) {
        // The payload must start with a String; HotsiteAdapter.sendMessage passes the URL there.
        String url = (String) objects[0];
        switch (tabIconInfo.getWidth()) {
            case com.xp.browser.widget.PopupMenu.ACTION_OPEN_URL:
                com.xp.browser.controller.BrowserController.getInstance().openUrlInNewTab(url);
                break;
            case com.xp.browser.widget.PopupMenu.ACTION_OPEN_BACKGROUND:
                com.xp.browser.controller.BrowserController.getInstance().openUrl(url);
                break;
        }
    }
}
