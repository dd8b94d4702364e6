/*
 * On each main-pager progress event, sets the center panel's Y so that its bottom edge sits at
 * NavPagerTopContainer.expandedHeight, using the stored centerHeight. The progress value itself is
 * not used.
 */
package com.xp.browser.view;

import com.xp.browser.viewobserver.ProcessViewChangedObserver;

class TopContainerScrollObserver extends ProcessViewChangedObserver {
    final com.xp.browser.view.HotSiteCenterPanel centerPanel;
    TopContainerScrollObserver(com.xp.browser.view.HotSiteCenterPanel panel) {
        centerPanel = panel;
    }

    @Override
    public void doProcess(float process) {
        centerPanel.layoutCenter.setY(NavPagerTopContainer.expandedHeight - HotSiteCenterPanel.centerHeight);
    }
}
