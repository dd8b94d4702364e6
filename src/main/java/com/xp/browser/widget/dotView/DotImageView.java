/*
 * Draws an image view that can show a red dot: setIsShow stores the flag and asks for a redraw,
 * and onDraw paints the dot after the image has been drawn.
 */
package com.xp.browser.widget.dotView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A ImageView with a red dot in its top right corner while there is something new behind it.
 */
public class DotImageView extends ImageView {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isShow;

    public DotImageView(Context context) {
        this(context, null);
    }

    public DotImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.RED);
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dot is drawn after super.onDraw, so it sits on top of the image.
        if (isShow) {
            // The radius is 4 dp in pixels; at density 2.0 it is 8 px, and the centre (width - 8,
            // 8) makes the circle touch the top and right edges.
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - radius, radius, radius, dotPaint);
        }
    }
}
