/*
 * Records the screen position of the latest touch-down on a view and can forward it to a listener.
 * recordTouch ignores every action except ACTION_DOWN and converts the event's view-relative
 * coordinates to screen coordinates by adding the view's on-screen offset. A view at (0, 200)
 * touched at (50, 30) therefore gives (50, 230).
 */
package com.xp.browser.widget;

import android.view.MotionEvent;
import android.view.View;

public class TouchPositionTracker {

    private TouchPositionListener listener;
    /**
     * A single mutable object that every touch overwrites; the listener and getLastPosition return
     * this same instance, so keep the values rather than the reference. It reads (0, 0) until the
     * first touch.
     */
    private TouchPosition lastPosition = new TouchPosition();

    public final void recordTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            lastPosition.x = location[0] + (int) event.getX();
            lastPosition.y = location[1] + (int) event.getY();
            if (listener != null) {
                listener.onTouchPosition(lastPosition);
            }
        }
    }

    public final TouchPosition getLastPosition() {
        return lastPosition;
    }

    public void setListener(TouchPositionListener listener) {
        this.listener = listener;
    }

    public static interface TouchPositionListener {
        void onTouchPosition(TouchPosition position);
    }

    public static class TouchPosition {

        private int x;
        private int y;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
