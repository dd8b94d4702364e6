/*
 * Tracks a gesture that starts inside touchArea while the handler allows refreshing, and hands
 * each mostly horizontal move past the pull-to-refresh dispatch of the parent class. ptrHandler is
 * kept here for these checks, and touchArea comes from setRect.
 */
package com.x.mvp.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrHandler;

/**
 * 在设定区域内开始、以横向为主的滑动直接分发给子 view, 避免与下拉刷新的拦截冲突
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {


    float lastX;
    float lastY;
    boolean touchStarted = false;
    PtrHandler ptrHandler;
    RectF touchArea;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Tracking starts only if a refresh is currently possible, a rect has been set and
                // the down point lies inside it; otherwise the moves of this gesture take the
                // normal path.
                if (ptrHandler.checkCanDoRefresh(this, mContent, null)
                        && touchArea != null
                        && touchArea.contains(e.getX(), e.getY())) {
                    touchStarted = true;
                    lastX = e.getX();
                    lastY = e.getY();
                } else {
                    touchStarted = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                //方向判断处理逻辑
                if (ptrHandler.checkCanDoRefresh(this, mContent, null)) {
                    if (touchStarted) {
                        float currentX = e.getX();
                        float currentY = e.getY();
                        float dx = Math.abs(currentX - lastX);
                        float dy = Math.abs(currentY - lastY);
                        lastX = e.getX();
                        lastY = e.getY();
                        // Compares movement since the previous move event, e.g. dx 8 and dy 10
                        // gives 0.8 and is passed on; with dy 0 and dx above 0 the ratio is
                        // infinite and also passed on, while both 0 gives NaN and falls through.
                        if (dx / dy >= 0.8) {
                            // Handled by the parent class's dispatchTouchEventSupper instead of
                            // the pull-to-refresh dispatch reached below.
                            return dispatchTouchEventSupper(e);
                        }

                    }
                }


                break;
        }
        // 系统默认的方法
        return super.dispatchTouchEvent(e);

    }


    @Override
    public void setPtrHandler(PtrHandler ptrHandler) {

        this.ptrHandler = ptrHandler;
        // The local copy and the parent's must match, so handlers should be set only through this
        // method.
        super.setPtrHandler(ptrHandler);
    }

    public void setRect(RectF rectF) {

        touchArea = rectF;
    }
}
