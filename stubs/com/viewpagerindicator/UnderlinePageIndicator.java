// Stand-in for Jake Wharton's ViewPagerIndicator, com.viewpagerindicator.UnderlinePageIndicator: not served by any registry.
// A bar one page wide that follows the pager's position.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class UnderlinePageIndicator extends BasePageIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean fades;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(0xFF33B5E5);
    }

    public void setSelectedColor(int color) { paint.setColor(color); invalidate(); }
    public int getSelectedColor() { return paint.getColor(); }
    public void setFades(boolean f) { fades = f; invalidate(); }
    public boolean getFades() { return fades; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + pageWidth * (currentPage + pageOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
    }
}
