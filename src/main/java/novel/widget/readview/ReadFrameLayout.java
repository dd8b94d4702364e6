/*
 * Lets an attached ReadView claim a whole touch gesture at its down event. Once claimed, down and
 * moved events are forwarded to ReadView.handleTouch, and an up or cancel without movement calls
 * cancelTouch instead. Every event except the up that ends a drag still goes through the normal
 * FrameLayout dispatch, so children keep receiving them. The handled and moved flags are set at
 * each down and shared by all later events of that gesture.
 */
package novel.widget.readview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import novel.widget.readview.aim.ReadView;

public class ReadFrameLayout extends FrameLayout {
    float downX = 0;
    float downY = 0;
    ReadView readView;
    /**
     * Becomes true once the pointer leaves the slop square around the down point and stays true
     * until the next down, so small jitter later in a drag is still forwarded.
     */
    boolean moved;
    // 越小越灵敏
    int touchSlop;
    /**
     * Decided only at ACTION_DOWN by shouldHandleTouch and reused for every later event of the
     * same gesture.
     */
    boolean handled = false;
    public ReadFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        touchSlop = 5;
    }

    private void forwardTouch(MotionEvent e) {
        if (readView != null) {
            readView.handleTouch(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning true makes the layout consume a down that no child took, so the following move
        // and up events keep reaching it.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // A null readView gives false, so the gesture passes through untouched.
            handled = shouldHandleTouch(e);
        }
        if (handled) {
            //拦截触摸事件
            int action = e.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    moved = false;
                    forwardTouch(e);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = e.getX();
                    float y = e.getY();
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    // Either axis is enough: down at (100,100) and a move to (104,107) gives dx 4
                    // and dy 7, and 7 > 5 marks the gesture as moved.
                    if (dx > touchSlop || dy > touchSlop) {
                        moved = true;
                    }
                    if (moved) {
                        forwardTouch(e);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (moved) {
                        forwardTouch(e);
                        // The up that ends a drag returns here without calling super, so children
                        // never receive it and cannot treat the drag as a click.
                        return true;
                    } else {
                        // A tap with no movement asks the ReadView to cancel, then falls through
                        // to super so children can still handle it as a click.
                        endTouch();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Ends the gesture as an up would, but children get the cancel too.
                    if (moved) {
                        forwardTouch(e);
                    } else {
                        endTouch();
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (handled) {
            // While the ReadView owns the gesture the layout never intercepts, so children keep
            // getting events alongside the forwarded copies.
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    public void setReadView(ReadView readView) {
        this.readView = readView;
    }

    /**
     * 这里可以提前处理触摸事件
     */
    private boolean shouldHandleTouch(MotionEvent ev) {
        if (null != readView) {
            return readView.interceptTouch(ev);
        }
        return false;
    }

    private void endTouch() {
        if (readView != null) {
            readView.cancelTouch();
        }
    }

    public ReadFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReadFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
