/*
 * Draws a text view that can show a red dot: setIsShow stores the flag and calls invalidate, and
 * onDraw adds the dot after the text.
 */
package com.xp.browser.widget.dotView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with a red dot in its top right corner while there is something new behind it.
 */
public class DotTextView extends TextView {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isShow;

    public DotTextView(Context context) {
        this(context, null);
    }

    public DotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.RED);
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the dot covers it where they overlap.
        super.onDraw(canvas);
        if (isShow) {
            // The radius is 4 dp in pixels; at density 3.0 it is 12 px, centred at (width - 12,
            // 12), so it touches the top and right edges.
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - radius, radius, radius, dotPaint);
        }
    }
}
