/*
 * One-shot layout listener that makes the fitView taller by the status bar height, adds the same
 * amount to its top padding, and then applies the new layout params.
 */
package com.xp.browser.barlibrary;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class TitleBarHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    TitleBarHeightListener(BarConfigFactory owner, ViewGroup.LayoutParams layoutParams) {
        this.owner = owner;
        this.layoutParams = layoutParams;
    }

    final ViewGroup.LayoutParams layoutParams;
    final BarConfigFactory owner;

    @Override
    public void onGlobalLayout() {
        owner.barParams.fitView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Zero means not yet measured, and any stored value is reused so the status bar height is
        // not added twice. For example, a height of 56 plus a status bar of 24 becomes 80, with a
        // top padding of 24.
        if (owner.barParams.titleBarHeight == 0) {
            owner.barParams.titleBarHeight = owner.barParams.fitView.getHeight() + owner.barConfig.getStatusBarHeight();
        }
        if (owner.barParams.titleBarPaddingTop == 0) {
            owner.barParams.titleBarPaddingTop = owner.barParams.fitView.getPaddingTop() + owner.barConfig.getStatusBarHeight();
        }
        layoutParams.height = owner.barParams.titleBarHeight;
        owner.barParams.fitView.setPadding(owner.barParams.fitView.getPaddingLeft(), owner.barParams.titleBarPaddingTop,
                owner.barParams.fitView.getPaddingRight(), owner.barParams.fitView.getPaddingBottom());
        owner.barParams.fitView.setLayoutParams(layoutParams);
    }
}
