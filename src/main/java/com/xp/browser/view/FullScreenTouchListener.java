/*
 * Lets the user drag a FullScreenTouchView around the screen and treats a short press as a tap
 * that leaves full screen. The listener writes the press and last-pointer coordinates into the
 * view's own fields on ACTION_DOWN. On each ACTION_MOVE it shifts the view by the delta and keeps
 * it inside screenWidth by screenHeight. On ACTION_UP it compares the last position with the press
 * point. It returns true for every event, so it consumes the whole gesture.
 */
package com.xp.browser.view;

import android.view.MotionEvent;
import android.view.View;

class FullScreenTouchListener implements View.OnTouchListener {
    final FullScreenTouchView touchView;

    FullScreenTouchListener(FullScreenTouchView touchView) {
        this.touchView = touchView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downX/downY keep the press point for tap detection; lastX/lastY track the last
                // pointer position for per-move deltas.
                this.touchView.downX = (int) motionEvent.getRawX();
                this.touchView.downY = (int) motionEvent.getRawY();
                this.touchView.lastX = (int) motionEvent.getRawX();
                this.touchView.lastY = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                int deltaX = rawX - this.touchView.lastX;
                int deltaY = rawY - this.touchView.lastY;

                // The new bounds are the current layout bounds shifted by the distance since the
                // last event; for example, left 100 with deltaX -30 gives left 70.
                this.touchView.top = this.touchView.getTop() + deltaY;
                this.touchView.bottom = this.touchView.getBottom() + deltaY;
                this.touchView.left = this.touchView.getLeft() + deltaX;
                this.touchView.right = this.touchView.getRight() + deltaX;

                // Clamping keeps the size: the edge that crossed the screen is pinned, and the
                // opposite edge is set from getWidth or getHeight. For example, with width 80,
                // left -12 becomes left 0 and right 80.
                if (this.touchView.left < 0) {
                    this.touchView.left = 0;
                    this.touchView.right = this.touchView.left + this.touchView.getWidth();
                }
                // If the view is wider than the screen, both horizontal checks fire and the
                // right-edge pin wins, which leaves left at screenWidth minus width, below 0.
                if (this.touchView.right > this.touchView.screenWidth) {
                    this.touchView.right = this.touchView.screenWidth;
                    this.touchView.left = this.touchView.right - this.touchView.getWidth();
                }
                if (this.touchView.top < 0) {
                    this.touchView.top = 0;
                    this.touchView.bottom = this.touchView.top + this.touchView.getHeight();
                }
                if (this.touchView.bottom > this.touchView.screenHeight) {
                    this.touchView.bottom = this.touchView.screenHeight;
                    this.touchView.top = this.touchView.bottom - this.touchView.getHeight();
                }

                // The new bounds are applied straight through layout rather than through layout
                // params.
                this.touchView.layout(this.touchView.left, this.touchView.top,
                        this.touchView.right, this.touchView.bottom);
                // Resetting the reference point makes the next move use only the distance since
                // this one.
                this.touchView.lastX = (int) motionEvent.getRawX();
                this.touchView.lastY = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // lastX/lastY hold the last move position, or the press point if there was no
                // move. A release 10 px or less away on both axes exits full screen.
                int diffX = Math.abs(this.touchView.lastX - this.touchView.downX);
                int diffY = Math.abs(this.touchView.lastY - this.touchView.downY);

                // A release close to the press point counts as a tap
                if (diffX <= 10 && diffY <= 10) {
                    this.touchView.exitFullScreen();
                }
                break;
        }
        return true;
    }
}
