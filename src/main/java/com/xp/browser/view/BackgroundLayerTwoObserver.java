/*
 * Passes scroll progress to a BackgroundRelativeLayout as layer 2. It behaves exactly like the
 * layer-one observer except that it passes 2 as onPanelSlide's second argument.
 */
package com.xp.browser.view;

import com.xp.browser.viewobserver.ProcessViewChangedObserver;

class BackgroundLayerTwoObserver extends ProcessViewChangedObserver {
    final BackgroundRelativeLayout backgroundLayout;
    BackgroundLayerTwoObserver(BackgroundRelativeLayout layout) {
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
        backgroundLayout.onPanelSlide(process, 2);
        backgroundLayout.setTopLayoutBg(process);
    }
}
