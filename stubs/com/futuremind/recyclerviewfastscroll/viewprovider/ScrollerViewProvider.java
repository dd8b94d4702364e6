// Stand-in for futuremind recycler-fast-scroll, viewprovider.ScrollerViewProvider: not served by any registry.
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.FastScroller;

/** Makes the handle and the bubble of a {@link FastScroller}. */
public abstract class ScrollerViewProvider {
    private FastScroller scroller;
    private ViewBehavior handleBehavior;
    private ViewBehavior bubbleBehavior;

    public void setFastScroller(FastScroller scroller) {
        this.scroller = scroller;
    }

    protected FastScroller getScroller() {
        return scroller;
    }

    protected Context getContext() {
        return scroller.getContext();
    }

    public abstract View provideHandleView(ViewGroup container);

    public abstract View provideBubbleView(ViewGroup container);

    /** The text view inside the bubble that shows the section title. */
    public abstract TextView provideBubbleTextView();

    /** Offset of the bubble's pointing edge from its top, in pixels. */
    public abstract int getBubbleOffset();

    protected abstract ViewBehavior provideHandleBehavior();

    protected abstract ViewBehavior provideBubbleBehavior();

    private ViewBehavior handle() {
        if (handleBehavior == null) handleBehavior = provideHandleBehavior();
        return handleBehavior;
    }

    private ViewBehavior bubble() {
        if (bubbleBehavior == null) bubbleBehavior = provideBubbleBehavior();
        return bubbleBehavior;
    }

    public void onHandleGrabbed() {
        if (handle() != null) handle().onHandleGrabbed();
        if (bubble() != null) bubble().onHandleGrabbed();
    }

    public void onHandleReleased() {
        if (handle() != null) handle().onHandleReleased();
        if (bubble() != null) bubble().onHandleReleased();
    }

    public void onScrollStarted() {
        if (handle() != null) handle().onScrollStarted();
        if (bubble() != null) bubble().onScrollStarted();
    }

    public void onScrollFinished() {
        if (handle() != null) handle().onScrollFinished();
        if (bubble() != null) bubble().onScrollFinished();
    }
}
