/*
 * Drives a row's height from an animator: each frame's animated integer becomes the item view's
 * layout height, and the params are set again so the view lays out anew.
 */
package com.xp.browser.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final SwipeDismissListView listView;
    final ViewGroup.LayoutParams params;
    final View itemView;

    HeightAnimatorListener(SwipeDismissListView listView, ViewGroup.LayoutParams params, View itemView) {
        this.listView = listView;
        this.params = params;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, or this cast fails.
        params.height = (Integer) valueAnimator.getAnimatedValue();
        itemView.setLayoutParams(params);
    }
}
