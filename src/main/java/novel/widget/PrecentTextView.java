/*
 * Text view that draws a ring progress chart behind a percentage label. A RingProgressDrawable
 * holds the ring colors and fractions, and onDraw paints it before the text. setText trims the
 * number to its integer part and adds a smaller percent sign. init starts with a 0.4 main-color
 * segment labeled 40%, and the setters change fractions or colors and then repaint.
 */
package novel.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.x.mvp.R;

public class PrecentTextView extends AppCompatTextView {
    RingProgressDrawable drawer;
    float[] values;
    ValueAnimator animator = new ValueAnimator();

    public PrecentTextView(Context context) {
        super(context);
        init(context, null);
    }

    public PrecentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PrecentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attrs) {
        // The ring stroke defaults to 10 px unless the cell_size attribute sets it.
        int strokeWidth = 10;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PrecentTextView);
            try {
                strokeWidth = a.getDimensionPixelSize(R.styleable.PrecentTextView_cell_size, 10);
            } finally {
                a.recycle();
            }
        }
        drawer = new RingProgressDrawable(strokeWidth, -1118482);
        int[] colors = {getResources().getColor(R.color.color_main), -3740489};
        float[] values = {0.4f, 0};
        drawer.setColorsAndPercentages(colors, values);
        setText("40.0");

        // The animator runs from 0.1 to 1.0 over 500 ms, and each frame goes to
        // PercentAnimatorListener, which is built with this view.
        animator.setFloatValues(0.1f, 1.0f);
        animator.setDuration(500);
        animator.addUpdateListener(new PercentAnimatorListener(this));
    }

    void startAnimation() {
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawer.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The ring is sized from the width alone; the height plays no part.
        drawer.setSize(w);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setAmiContentValue(float[] values) {
        // The target values are stored before the animation starts; the drawer itself is not
        // updated here.
        this.values = values;
        startAnimation();
    }

    public void setContentValue(float[] values) {
        drawer.setPercentages(values);
        this.values = values;
        if (values != null) {
            // values[0] is a fraction: 0.4 gives "40.0", shown as "40%". An empty array throws
            // here.
            setText(values[0] * 100 + "");
        }
        invalidate();

    }

    public void setContentColors(int[] colors, float[] values) {
        drawer.setColorsAndPercentages(colors, values);
        this.values = values;
        invalidate();
    }

    public void setContentColors(int[] colors) {
        drawer.setColors(colors);
        invalidate();
    }

    // Shows the integer part followed by a smaller "%" sign
    void setText(String text) {
        // The text is cut at the first dot, so "57.9" becomes "57", truncated rather than rounded.
        if (text.contains(".")) {
            text = text.substring(0, text.indexOf("."));
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text + "%");
        // The span covers only the appended "%", shrinking it to 70% of the text size.
        ssb.setSpan(new RelativeSizeSpan(0.7f), text.length(), text.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        super.setText(ssb);

    }
}
