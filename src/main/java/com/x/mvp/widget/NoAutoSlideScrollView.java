/*
 * A NestedScrollView that keeps its scroll position when a child asks to be brought on screen.
 */
package com.x.mvp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 不会荣誉去改变滚动条位置的scrollview
 */
public class NoAutoSlideScrollView extends NestedScrollView {
    public NoAutoSlideScrollView(Context context) {
        super(context);
    }

    public NoAutoSlideScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoAutoSlideScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning 0 reports that no scroll is needed for any requested child rectangle, such as a
     * newly focused child, so the offset stays as it is.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
