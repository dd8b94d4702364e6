package com.xp.browser.utils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Requests a new layout of the given coordinator layout.
 */
final class LayoutRequester implements Runnable {
    /**
     * Never reassigned, so every run re-lays out the same layout.
     */
    final CoordinatorLayout layout;

    LayoutRequester(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.requestLayout();
    }
}
