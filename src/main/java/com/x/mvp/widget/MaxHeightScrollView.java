/*
 * A ScrollView whose height never exceeds maxHeight pixels, set from the maxHeight XML attribute
 * or by the setters. onMeasure replaces the parent's height constraint with an AT_MOST bound of
 * maxHeight, so short content wraps and long content scrolls.
 */
package com.x.mvp.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.x.mvp.R;
import com.x.mvp.utils.DensityUtils;

public class MaxHeightScrollView extends ScrollView {

    /**
     * Fallback used when the XML omits maxHeight; it is taken as raw pixels, not dp.
     */
    private final int defaultMaxHeight = 200;

    private int maxHeight;

    /**
     * This constructor skips attribute reading, so maxHeight stays 0 until a setter is called.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);

        try {
            setMaxHeight(typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, defaultMaxHeight));
        } finally {
            typedArray.recycle();
        }
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The incoming height spec is ignored, so the bound is maxHeight whether the parent offers
        // more room or less; a maxHeight of 0 measures the view at zero height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }

    public void setMaxHeight(int pixel) {

        maxHeight = pixel;
    }

    public void setMaxHeightDip(int dip) {

        // Converts dp to pixels through DensityUtils; like setMaxHeight it only updates the field,
        // which is read on the next measure pass.
        maxHeight = DensityUtils.dip2px(getContext(), dip);
    }
}
