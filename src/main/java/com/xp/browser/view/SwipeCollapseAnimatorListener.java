/*
 * Finishes a swipe-to-dismiss collapse. When the animator ends, it reports the dismissed position
 * to the list's dismissCallback, if one is set, and then returns the row view to its full state.
 */
package com.xp.browser.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

class SwipeCollapseAnimatorListener extends AnimatorListenerAdapter {

    final SwipeDismissListView listView;
    final int position;
    final View itemView;
    final int itemHeight;

    SwipeCollapseAnimatorListener(SwipeDismissListView listView, int position, View itemView, int itemHeight) {
        this.listView = listView;
        this.position = position;
        this.itemView = itemView;
        this.itemHeight = itemHeight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listView.dismissCallback != null) {
            listView.dismissCallback.onDismiss(position);
        }

        // Reset view presentation
        itemView.setAlpha(1f);
        itemView.setTranslationX(0);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Restoring itemHeight undoes the shrinking applied while the row collapsed.
        lp.height = itemHeight;
        itemView.setLayoutParams(lp);
    }
}
