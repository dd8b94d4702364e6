/*
 * Draws a round skip button: a ring, a filled disc, a colored arc swept clockwise from the top in
 * proportion to progress over max, and a centered label. Colors, sizes and max come from the
 * RoundProgressBar styled attributes at construction. setProgress clamps the value to max and
 * calls postInvalidate, so it can be called off the UI thread. The other setters only change a
 * field, and the change shows on the next draw.
 */
package com.xp.browser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.xp.browser.R;

public class LYSkipView extends View {
    private Paint paint = new Paint();

    private int circleColor;
    private int progressColor;
    private float roundWidth;
    private int circleProgressColor;

    private int textColor;
    private float textSize;

    private int max;
    private int progress = 0;

    public LYSkipView(Context context) {
        this(context, null);
    }

    public LYSkipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LYSkipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in the RoundProgressBar styleable; the hex colors and
        // the dimension resources are used when an attribute is absent from the layout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        circleColor = typedArray.getColor(2, 0xFF6D6D6D);
        circleProgressColor = typedArray.getColor(1, 0xFF7A7A7C);
        progressColor = typedArray.getColor(3, 0xFFD90400);

        textColor = typedArray.getColor(6, 0xFFFFFFFF);
        textSize = typedArray.getDimension(8, getDimension(R.dimen.splash_guide_skip_text_size));

        roundWidth = typedArray.getDimension(4, getDimension(R.dimen.splash_guide_skip_circle_width));
        max = typedArray.getInteger(0, 100);

        // The TypedArray has to be recycled once every value has been read out of it.
        typedArray.recycle();
    }

    private float getDimension(int dip) {
        return getResources().getDimension(dip);
    }

    public int getCricleColor() {
        return circleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    /**
     * max and progress are read and written under the view's lock, so setProgress can clamp
     * against a max that a concurrent setMax cannot change midway.
     */
    public synchronized int getMax() {
        return max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centre = getWidth() / 2; //获取圆心的x坐标
        // The radius is inset by half the stroke so the ring's outer edge meets the view edge:
        // width 100 and roundWidth 10 give centre 50 and radius 45, so the stroke spans 40 to 50.
        // The y centre reuses the x value, so the view is laid out as if it were square.
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        paint.setColor(circleColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(circleProgressColor);  //设置进度条的颜色

        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
        paint.setColor(circleProgressColor);
        paint.setStyle(Paint.Style.FILL); //实心
        // With useCenter true and a 360 degree sweep, this fills the whole disc inside the ring
        // with circleProgressColor.
        canvas.drawArc(oval, -90, 360, true, paint);

        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE); //根据进度画圆弧
        // The sweep starts at -90, which is 12 o'clock. It is computed in integer math,
        // multiplying before dividing: progress 25 and max 100 give 9000 / 100 = 90 degrees.
        canvas.drawArc(oval, -90, 360 * progress / max, false, paint);


        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        paint.setStyle(Paint.Style.FILL);

        // The x position is centered by subtracting half the measured label width. The baseline
        // sits half a text size below the centre, raised by the ring-width dimension resource.
        canvas.drawText("跳过", centre - paint.measureText("跳过") / 2, centre + textSize / 2 - getDimension(R.dimen.splash_guide_skip_circle_width), paint);

    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    /**
     * Zero is accepted and negative values throw. Unlike setProgress, this neither re-clamps the
     * current progress nor requests a redraw.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }


    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped rather than rejected: with max 100, setProgress(150) stores
        // 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate queues a redraw on the UI thread, so onDraw picks up the new sweep.
            postInvalidate();
        }

    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }


    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }


    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
