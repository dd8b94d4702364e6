/*
 * Clears the list's drag state when its spring-back animation stops, whether the animation
 * finishes or is cancelled.
 */
package com.xp.browser.multitab.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DragAnimatorListener extends AnimatorListenerAdapter {

    final PullRecyclerView recycler;

    DragAnimatorListener(PullRecyclerView recycler) {
        this.recycler=recycler;
    }

    /**
     * A cancelled animation must reset too. Otherwise settling stays true, and every later touch
     * skips the drag logic.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        recycler.resetDrag();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        recycler.resetDrag();
    }
}
