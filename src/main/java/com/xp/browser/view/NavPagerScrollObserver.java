/*
 * On each main-pager progress event, logs the value and pins the container's stream view to
 * NavPagerTopContainer.expandedHeight. The progress value goes only to the log and never affects
 * placement.
 */
package com.xp.browser.view;

import com.xp.browser.utils.Logger;
import com.xp.browser.viewobserver.ProcessViewChangedObserver;

class NavPagerScrollObserver extends ProcessViewChangedObserver {
    final com.xp.browser.view.NavPagerContainer navPagerContainer;
    NavPagerScrollObserver(com.xp.browser.view.NavPagerContainer container) {
        navPagerContainer = container;
    }
    @Override
    public void doProcess(float process) {
        Logger.verbose("NavPagerContainer", "mMainViewPagerChangedObserver" + process);
        navPagerContainer.streamView.setY(NavPagerTopContainer.expandedHeight);
    }
}
