/*
 * One-shot layout listener that, on the first global layout after registration, makes a content
 * view taller by the status bar height and moves its content down by the same distance.
 */
package com.xp.browser.barlibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class FitPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Activity activity;
    final View contentView;
    final ViewGroup.LayoutParams layoutParams;

    FitPaddingListener(View contentView, ViewGroup.LayoutParams layoutParams, Activity activity) {
        this.contentView = contentView;
        this.layoutParams = layoutParams;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first because the padding and height change trigger another layout pass, which
        // would otherwise add the status bar height again.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        layoutParams.height = contentView.getHeight() + BarConfigFactory.getStatusBarHeight(activity);
        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop() + BarConfigFactory.getStatusBarHeight(activity), contentView.getPaddingRight(), contentView.getPaddingBottom());
    }
}
