/*
 * Centered text view that paints a rounded background behind its text. Values from the XML
 * attributes and from the setters feed a fill color, a texture drawable and a selected flag into
 * one RoundRectDrawable. onSizeChanged sizes that drawable to the view, and onDraw paints it
 * before the text.
 */
package novel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.x.mvp.R;

public class PageBgSelectorView extends AppCompatTextView {
    RoundRectDrawable drawer;
    /**
     * -1 means no color was set; opaque white (0xFFFFFFFF) is also -1, so a white bg_color is not
     * applied during init.
     */
    int bgColor = -1;
    int bitmapRes = -1;
    boolean selected = false;
    Drawable bgDrawable;

    public PageBgSelectorView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PageBgSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PageBgSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        drawer = new RoundRectDrawable(context);
        if (null != attrs) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PageBgSelectorView);
            if (typedArray.hasValue(R.styleable.PageBgSelectorView_bg_color)) {
                // The color is read as a string and parsed, so it must be a form Color.parseColor
                // accepts, such as "#RRGGBB"; other strings throw IllegalArgumentException.
                String colorStr = typedArray.getString(R.styleable.PageBgSelectorView_bg_color);
                if (!TextUtils.isEmpty(colorStr)) {
                    bgColor = Color.parseColor(colorStr);
                }
            }

            if (typedArray.hasValue(R.styleable.PageBgSelectorView_is_selected)) {
                selected = typedArray.getBoolean(R.styleable.PageBgSelectorView_is_selected, false);
            }

            if (typedArray.hasValue(R.styleable.PageBgSelectorView_bg_bitmap)) {
                bgDrawable = typedArray.getDrawable(R.styleable.PageBgSelectorView_bg_bitmap);
            }
            // Recycling after the last read returns the TypedArray to the system; it must not be
            // used afterwards.
            typedArray.recycle();
        }

        if (-1 != bgColor) {
            drawer.setFillColor(bgColor);
        }

        if (null != bgDrawable) {
            drawer.setTexture(bgDrawable);
        }

        // The selected flag is set even without attributes, so the default state has no border.
        drawer.setBorderEnabled(selected);

        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn first so the text from super.onDraw lands on top of it.
        drawer.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // After layout the measured size matches w and h; the drawable gets no size until this
        // first runs.
        drawer.setWidth(getMeasuredWidth());

        drawer.setHeight(getMeasuredHeight());
    }

    /**
     * This swaps the texture from a resource id and repaints.
     */
    public void setBitMap(int resId) {
        bitmapRes = resId;
        if (null != drawer) {
            drawer.setTexture(ContextCompat.getDrawable(getContext(), bitmapRes));
        }

        invalidate();
    }

    /**
     * bgColor stores the parsed value, while the drawer gets the raw string; unlike the int
     * overload this does not invalidate, so the change appears on the next redraw.
     */
    public void setPbgColor(String color) {
        bgColor = Color.parseColor(color);
        if (null != drawer) {
            drawer.setFillColor(color);
        }
    }

    /**
     * This toggles the selection border and repaints at once.
     */
    public void setSed(boolean selected) {
        this.selected = selected;
        if (null != drawer) {
            drawer.setBorderEnabled(this.selected);
        }

        invalidate();
    }

    public void setPbgColor(int color) {
        bgColor = color;
        if (null != drawer) {
            drawer.setFillColor(color);
        }

        invalidate();
    }
}
