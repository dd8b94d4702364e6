/*
 * Drives the hot-site center block from stream progress, which HotSiteCenterPanel registers it
 * for. Between 0 and 1 the block is moved up, narrowed and faded; at exactly 1 it is hidden;
 * values outside that range are ignored.
 */
package com.xp.browser.view;

import android.view.View;

import com.xp.browser.utils.Logger;
import com.xp.browser.viewobserver.ProcessViewChangedObserver;

class CenterContainerScrollObserver extends ProcessViewChangedObserver {
    final com.xp.browser.view.HotSiteCenterPanel centerPanel;

    CenterContainerScrollObserver(com.xp.browser.view.HotSiteCenterPanel panel) {
        centerPanel = panel;
    }

    @Override
    public void doProcess(float process) {
        if (process < 0) {
            return;
        }

        if (process > 1) {
            return;
        }

        if (process == 1) {
            centerPanel.layoutCenter.setVisibility(View.GONE);
            Logger.verbose("StreamScroll", "NavPagerCenterContainer GONE");
        } else {
            centerPanel.layoutCenter.setVisibility(View.VISIBLE);
            Logger.verbose("StreamScroll", "NavPagerCenterContainer VISIBLE");
            float distance = NavPagerTopContainer.expandedHeight - NavPagerTopContainer.collapsedHeight;

            // Over the full range the block rises by a third of the top container's
            // expanded-to-collapsed distance. Example: expandedHeight 600, collapsedHeight 300,
            // centerHeight 200 and process 0.5 give Y = 600 - 200 - 300*0.5/3 = 350, scaleX 0.975
            // and alpha 0.5.
            centerPanel.layoutCenter.setY(NavPagerTopContainer.expandedHeight - HotSiteCenterPanel.centerHeight - distance * process / 3);
            centerPanel.layoutCenter.setScaleX(1 - 0.05f * process);
            centerPanel.layoutCenter.setAlpha(1 - process);
        }
    }
}
