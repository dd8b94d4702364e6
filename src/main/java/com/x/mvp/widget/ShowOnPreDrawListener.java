/*
 * Before each draw, waits until the guide's anchor view has a non-zero measured height, then calls
 * showIfNeeded once.
 */
package com.x.mvp.widget;

import android.view.ViewTreeObserver;

class ShowOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final GuidePopup guidePopup;
    final GuidePopup.GuideBuilder builder;
    boolean shown;

    ShowOnPreDrawListener(GuidePopup guidePopup, GuidePopup.GuideBuilder builder) {
        this.guidePopup = guidePopup;
        this.builder = builder;
        this.shown = false;
    }

    @Override
    public boolean onPreDraw() {
        // The shown flag blocks later calls, so the guide is shown at most once from here.
        if (builder.anchorView.getMeasuredHeight() != 0 && !shown) {
            guidePopup.showIfNeeded();
            shown = true;
        }
        // Returning true lets every draw proceed; the listener stays registered but does nothing
        // after the first show.
        return true;
    }
}
