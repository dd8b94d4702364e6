/*
 * Passes scroll progress to a BackgroundRelativeLayout as layer 1. Values below 0 or above 1 are
 * dropped; any value from 0 to 1 updates both the panel slide and the top layout background.
 */
package com.xp.browser.view;

import com.xp.browser.viewobserver.ProcessViewChangedObserver;

class BackgroundLayerOneObserver extends ProcessViewChangedObserver {

    final BackgroundRelativeLayout backgroundLayout;
    BackgroundLayerOneObserver(BackgroundRelativeLayout layout) {
        backgroundLayout = layout;
    }
    @Override
    public void doProcess(float process) {
        if (process < 0) {
            return;
        }

        if (process > 1) {
            return;
        }
        backgroundLayout.onPanelSlide(process, 1);
        backgroundLayout.setTopLayoutBg(process);
    }
}
