package com.xp.browser.view;

import android.view.ViewTreeObserver;

class CenterHeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final com.xp.browser.view.HotSiteCenterPanel centerPanel;
    CenterHeightPreDrawListener(com.xp.browser.view.HotSiteCenterPanel panel) {
        centerPanel = panel;
    }

    @Override
    public boolean onPreDraw() {
        // Writes the shared static height that the scroll observers read.
        HotSiteCenterPanel.centerHeight = centerPanel.layoutCenter.getHeight();
        // Stays registered until a non-zero height is measured, and retries on the next frame.
        if (HotSiteCenterPanel.centerHeight > 0) {
            ViewTreeObserver obs = centerPanel.layoutCenter.getViewTreeObserver();
            obs.removeOnPreDrawListener(this);
        }
        // Returning true lets this frame's draw proceed, including the frame where the height is
        // captured.
        return true;
    }
}
