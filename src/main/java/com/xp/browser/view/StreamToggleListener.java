/*
 * Reacts to the main pager toggling the stream view. It re-themes the container's controller when
 * one is set. It disables night mode when the stream turns on and enables it when it turns off,
 * then refreshes the stream with the new state.
 */
package com.xp.browser.view;

import com.xp.browser.controller.BrowserController;
import com.xp.browser.utils.Logger;
import com.xp.browser.widget.MainViewPager;

class StreamToggleListener implements MainViewPager.OnStreamToggledListener {
    final NavPagerContainer navPagerContainer;
    StreamToggleListener(NavPagerContainer container) {
        navPagerContainer = container;
    }

    @Override
    public void onStreamToggled(boolean on) {
        Logger.verbose("NavPagerContainer", "onViewPagerStreamToggled : " + on);
        if (navPagerContainer.controller != null) {
            // Theme change runs before the night-mode switch, and the stream refresh comes last.
            navPagerContainer.controller.changeTheme();
        }
        if (on) {
            BrowserController.getInstance().disableNightMode();
        } else {
            BrowserController.getInstance().enableNightMode();
        }
        navPagerContainer.refreshStream(on);
    }
}
