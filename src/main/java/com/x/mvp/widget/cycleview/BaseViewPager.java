/*
 * ViewPager that can be told to stop taking touches away from its children, and that claims any
 * touch move it reads as horizontal. isHorizontalSwipe keeps the previous touch point between
 * calls, so it must see ACTION_DOWN before the moves for its deltas to mean anything.
 */
package com.x.mvp.widget.cycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BaseViewPager extends ViewPager {
    private float lastX;
    private float lastY;
    /**
     * When false, onInterceptTouchEvent returns false and child views get every touch; touches
     * that still reach onTouchEvent are handled as usual.
     */
    private boolean scrollable=true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isHorizontalSwipe(MotionEvent event) {
        boolean horizontal = false;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                float diffX = Math.abs(lastX - event.getX());

                float diffY = Math.abs(lastY - event.getY());

                // 纵向滑动时，父布局不拦截事件，让子View处理
                // 在此父布局同样不处理纵向滑动
                if (!(diffY > diffX)) {
                    // Ties count as horizontal: a move of 5 px each way returns true, while 5 down
                    // and 3 across does not.
                    horizontal = true;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }

        return horizontal;
    }

    /**
     * 要不要拦截？ 拦截：自己消费 不拦截：给子控件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollable?super.onInterceptTouchEvent(event):false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (isHorizontalSwipe(event)) {

            // Returns true whatever super reports, so the pager keeps receiving the rest of a
            // horizontal gesture.
            super.onTouchEvent(event);
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setScrollable(boolean scrollable)
    {
        this.scrollable = scrollable;
    }
}
