package com.xp.browser.view;

import android.view.MotionEvent;
import android.view.View;

class FullScreenTouchListener implements View.OnTouchListener {
    final FullScreenTouchView touchView;

    FullScreenTouchListener(FullScreenTouchView touchView2) {
        this.touchView = touchView2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // reserved0/1 keep the press point for tap detection; reserved2/3 track the last
                // pointer position for per-move deltas.
                this.touchView.reserved0 = (int) motionEvent.getRawX();
                this.touchView.reserved1 = (int) motionEvent.getRawY();
                this.touchView.reserved2 = (int) motionEvent.getRawX();
                this.touchView.reserved3 = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                int deltaX = rawX - this.touchView.reserved2;
                int deltaY = rawY - this.touchView.reserved3;

                // Moves the view by the delta since the last event, then clamps it inside
                // screenWidth by screenHeight keeping its size. For example, left -15 with width
                // 200 becomes 0..200.
                this.touchView.top = this.touchView.getTop() + deltaY;
                this.touchView.bottom = this.touchView.getBottom() + deltaY;
                this.touchView.left = this.touchView.getLeft() + deltaX;
                this.touchView.right = this.touchView.getRight() + deltaX;

                if (this.touchView.left < 0) {
                    this.touchView.left = 0;
                    this.touchView.right = this.touchView.left + this.touchView.getWidth();
                }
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

                this.touchView.layout(this.touchView.left, this.touchView.top,
                        this.touchView.right, this.touchView.bottom);
                // Updated after layout so the next move is measured from here.
                this.touchView.reserved2 = (int) motionEvent.getRawX();
                this.touchView.reserved3 = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // reserved2/3 hold the last move position, or the press point if there was no
                // move. A release 10 px or less away on both axes exits full screen.
                int diffX = Math.abs(this.touchView.reserved2 - this.touchView.reserved0);
                int diffY = Math.abs(this.touchView.reserved3 - this.touchView.reserved1);

                // A release close to the press point counts as a tap
                if (diffX <= 10 && diffY <= 10) {
                    this.touchView.exitFullScreen();
                }
                break;
        }
        // Always consumes the event; returning true on ACTION_DOWN is what keeps the later move
        // and up events coming.
        return true;
    }
}
