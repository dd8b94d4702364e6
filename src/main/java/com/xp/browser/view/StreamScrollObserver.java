/*
 * Observer that moves the news stream and its channel title bar up as the stream scrolls over the
 * top area, driven by progress from 0 to 1. Values outside that range are ignored.
 */
package com.xp.browser.view;

import android.view.View;

import com.xp.browser.utils.Logger;
import com.xp.browser.viewobserver.ProcessViewChangedObserver;

/**
 * 资讯流滑动监听
 */

class StreamScrollObserver extends ProcessViewChangedObserver {
    final NavPagerContainer container;

    StreamScrollObserver(NavPagerContainer container) {
        super();
        this.container = container;
    }

    @Override
    public void doProcess(float process) {
        if (process < 0 || process > 1)
            return;
        Logger.debug("NavPagerContainer", "mStreamViewChangedObserverprocess == " + process);
        Logger.debug("NavPagerContainer", "mStreamViewChangedObserversearchLayoutAndHotsiteLayoutHeight == " + NavPagerTopContainer.searchLayoutAndHotsiteLayoutHeight);

        //流页面的位移时刻同步（流页面滑上滑下）
        View streamView = container.streamView;
        int layoutHeight = NavPagerTopContainer.searchLayoutAndHotsiteLayoutHeight;
        // Stream y moves from layoutHeight at progress 0 toward the bottom of the title bar at 1.
        // With height 600, toolbar 100, title 50 and status bar 60, this gives 600 - 390 × 0.5 =
        // 405 at 0.5 and 210 at 1.
        streamView.setY(layoutHeight - (layoutHeight - NavPagerTopContainer.searchLayoutToolbarHeight - container.toolBarView.getHeight() - container.statusBarHeight) * process);

        // At progress 0 the title bar is hidden instead of being positioned.
        if (0 == process) {
            container.toolBarView.setVisibility(View.GONE);
        } else {
            container.toolBarView.setVisibility(View.VISIBLE);

            View toolBarView = container.toolBarView;
            // With the same numbers the title bar reaches 600 - 440 = 160 at progress 1. Its
            // 50-pixel height then ends exactly where the stream starts, at 210.
            toolBarView.setY(NavPagerTopContainer.searchLayoutAndHotsiteLayoutHeight - process * (NavPagerTopContainer.searchLayoutAndHotsiteLayoutHeight - NavPagerTopContainer.searchLayoutToolbarHeight - container.statusBarHeight));
        }


    }

}
