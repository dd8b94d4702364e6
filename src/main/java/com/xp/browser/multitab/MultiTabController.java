/*
 * Facade the browser UI uses to drive one MultiTabWindow, forwarding each call to it.
 */
package com.xp.browser.multitab;

import com.xp.browser.controller.TabController;
import com.xp.browser.controller.content.PhoneUi;

public class MultiTabController {
    private MultiTabWindow window;
    private PhoneUi host;

    public MultiTabController(TabController tabController, PhoneUi browser) {
        this.host = browser;
        this.window = new MultiTabWindow(tabController, browser);
    }

    //如果有则隐藏
    public boolean isShowing() {
        // Hides a visible tab list by animating back to the displayed tab, and returns whether the
        // list was visible.
        return this.window.closeIfVisible();
    }

    public void show() {
        this.window.showCurrentOrCreate();
    }

    public void hide() {
        this.window.onPause();
    }

    public void refresh() {
        this.window.applyTheme();
    }

    /**显示切换
     *
     */
    public void toggle() {
        // Only opens: when the list is already visible nothing happens. The host layout is
        // refreshed before the list is built.
        if (!isWindowVisible()) {
            host.refreshLayout();
            this.window.open();
        }
    }

    public boolean isWindowVisible() {
        return this.window.isVisible();
    }

    public void setEditing(boolean isEditing) {
        this.window.onVisibilityChanged(isEditing);
    }
}
