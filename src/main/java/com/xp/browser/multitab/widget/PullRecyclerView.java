/*
 * Adds an elastic sideways pull to a RecyclerView. Once the gallery reports a scroll, further
 * finger movement shifts the whole view horizontally, and on release it animates back to zero.
 * dispatchTouchEvent tracks the gesture, startDrag arms dragging from the layout manager's scroll
 * callback, and the settle animator calls resetDrag when done. While scrollAnimating is set, every
 * touch is consumed and dropped; while settling, events pass straight to RecyclerView.
 */
package com.xp.browser.multitab.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可左右拖动并回弹的列表
 */
public class PullRecyclerView extends RecyclerView {
    /**
     * Pixels of pull that move one to one before the halved movement begins.
     */
    private static final int DRAG_THRESHOLD = 10;

    //Touch
    private MotionEvent downEvent;
    private boolean touching=false;
    private boolean dragging=false;
    private boolean settling=false;
    private boolean scrollAnimating=false;


    private float lastRawX=0;
    /**
     * Accumulated pull in whole pixels since dragging was armed.
     */
    private float dragOffset=0;
    /**
     * Translation last applied, used as the start value of the settle animation.
     */
    private float edgeOffset =0;

    private AnimatorListenerAdapter settleListener=new DragAnimatorListener(this);

    public PullRecyclerView(Context context) {
        super(context);
        init();
    }

    public PullRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){

    }
    private void applyDrag(float left){
        // Zero takes the negative branch and is applied unchanged.
        if(left > 0){
            applyPositiveDrag(left);
        }else{
            applyNegativeDrag(left);
        }
    }

    // 超过阈值的部分只移动一半
    private void applyNegativeDrag(float left){
        if(left < -DRAG_THRESHOLD){
            // For -30 this gives -15 - 5 = -20, so the view moves 20 pixels left. At -10 or less
            // in size, the view follows the finger exactly.
            left = (int)(left/2 -(DRAG_THRESHOLD /2));
        }

        edgeOffset = left;
        setDragEdges(left);
    }

    private void applyPositiveDrag(float left){
        if(left > DRAG_THRESHOLD){
            // For 30 this gives 15 + 5 = 20 pixels.
            left = (int)(left/2 +(DRAG_THRESHOLD /2));
        }

        edgeOffset = left;
        setDragEdges(left);
    }

    private void animateBack(){
        settling=true;
        // ObjectAnimator finds setDragEdges by reflection from the "DragEdges" property name and
        // animates it from the current offset back to 0 over 180 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "DragEdges",
                edgeOffset,0);
        animator.setDuration(180);
        animator.addListener(settleListener);
        animator.start();
    }

    /**
     * Public so ObjectAnimator can call it; setX moves the whole list.
     */
    public void setDragEdges(float left){
        setX(left);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without dispatching consumes the event, so the list does not respond at
        // all.
        if(scrollAnimating){
            return true;
        }
        // While settling, the drag logic is bypassed until resetDrag clears the flag.
        if(settling){
            return super.dispatchTouchEvent(ev);
        }
        final float rawX = ev.getRawX();
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                touching = true;
                dragging = false;
                lastRawX = rawX;
                dragOffset = 0;
                // obtain makes a copy, because the system may reuse ev after dispatch.
                downEvent = MotionEvent.obtain(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous event even before dragging starts, so
                // lastRawX stays current.
                final float deltaX = rawX - lastRawX;
                lastRawX = rawX;
                // dragging is set only by startDrag, after the gallery has reported a non-zero
                // scroll.
                if(touching && dragging) {
                    if(downEvent!=null){
                        // Sent once per gesture and then cleared.
                        downEvent.setLocation(-1,downEvent.getY());
                        downEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(downEvent);
                        downEvent=null;
                    }
                    dragOffset+=deltaX;
                    // Truncated to whole pixels on each step, so sub-pixel movement is dropped.
                    dragOffset=(int)dragOffset;
                    applyDrag(dragOffset);
                    // Returns without calling super, so RecyclerView stops scrolling while the
                    // pull is active.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(touching){
                    touching = false;
                    if(dragging) {
                        // A pull that ends at 0 starts no animation.
                        final int abs = (int) Math.abs(dragOffset);
                        if (abs > 0) {
                            animateBack();
                        }
                        dragging = false;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Set by the screen around new-tab animations.
     */
    public void setIsScrollAniming(boolean isAniming){
        scrollAnimating=isAniming;
    }

    public void startDrag(int delta){
        // A non-zero delta resets the offset, so the pull measures from the latest scroll report;
        // a zero delta changes nothing.
        final int deltaShift = Math.abs(delta);
        if(deltaShift>0){
            dragging = true;
            dragOffset = 0;
        }
    }

    /**
     * Called by the settle animation listener on end or cancel. The view's X stays at whatever
     * value the animator last set.
     */
    void resetDrag(){
        settling=false;
        dragOffset = 0;
    }

    /**
     * Read by the toolbar listener so it can ignore clicks during a gesture.
     */
    public boolean isTouching(){
        return touching;
    }
}
