/*
 * On touch down the row under the finger is picked, on move it slides and fades once past the
 * touch slop, and on lift it either flies off, when moved over a third of the width, or springs
 * back; performDismiss then shrinks the row's height to zero.
 */
package com.xp.browser.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose rows are removed by swiping them sideways.
 */
public class SwipeDismissListView extends ListView {

    private final int touchSlop;
    private float downX;
    private boolean swiping;
    View dismissView;
    int dismissPosition = INVALID_POSITION;
    OnDismissCallback dismissCallback;

    public SwipeDismissListView(Context context) {
        this(context, null);
    }

    public SwipeDismissListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDismissCallback(OnDismissCallback callback) {
        dismissCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                swiping = false;
                dismissPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                // getChildAt takes an index among visible children: with first visible position 5
                // and position 7 the child index is 2.
                dismissView = dismissPosition == INVALID_POSITION ? null
                        : getChildAt(dismissPosition - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop, swiping stays set, so later small moves keep dragging the
                // row.
                if (dismissView != null && (swiping || Math.abs(ev.getX() - downX) > touchSlop)) {
                    swiping = true;
                    float deltaX = ev.getX() - downX;
                    dismissView.setTranslationX(deltaX);
                    // Alpha falls linearly with distance: in a 900 pixel list a 300 pixel drag
                    // gives about 0.67, and it never goes below 0.
                    dismissView.setAlpha(Math.max(0f, 1f - Math.abs(deltaX) / getWidth()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping && dismissView != null) {
                    swiping = false;
                    float deltaX = ev.getX() - downX;
                    // Only a lift can dismiss; a cancel always springs back. In a 900 pixel list
                    // the drag must pass 300 pixels.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(deltaX) > getWidth() / 3f) {
                        dismissView.animate().translationX(deltaX > 0 ? getWidth() : -getWidth()).alpha(0f)
                                .setListener(new SwipeDismissAnimatorListener(this));
                    } else {
                        // Clearing the listener keeps an earlier dismiss listener from firing on
                        // this spring-back.
                        dismissView.animate().translationX(0).alpha(1f).setListener(null);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Collapses the swiped row, then reports its position.
     */
    void performDismiss(View itemView, int position) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        int itemHeight = itemView.getHeight();
        // The height is captured before animating so the collapse listener can restore it once the
        // row is reported.
        ValueAnimator animator = ValueAnimator.ofInt(itemHeight, 0);
        animator.addListener(new SwipeCollapseAnimatorListener(this, position, itemView, itemHeight));
        animator.addUpdateListener(new HeightAnimatorListener(this, params, itemView));
        animator.start();
    }

    public interface OnDismissCallback {
        void onDismiss(int position);
    }
}
