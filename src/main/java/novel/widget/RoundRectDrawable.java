/*
 * Draws a rounded rectangle of a fixed width and height, 45dp square by default, filled with a
 * color or with a bitmap texture. When enabled, a border shows as a rim around it. Size comes from
 * setWidth and setHeight, not from the drawable's bounds, and the corner radius is a quarter of
 * the width. The color, border and texture setters call invalidateSelf.
 */
package novel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundRectDrawable extends Drawable {
    /**
     * The defaults are in dp and are turned into pixels by the constructor through dpToPx.
     */
    private static final float DEFAULT_WIDTH = 45F;
    private static final float DEFAULT_HEIGHT = 45F;

    /**
     * Width and height are in pixels.
     */
    private float width, height;

    private Paint fillPaint;
    private Paint borderPaint;

    private int fillColor = Color.parseColor("#fffae6");
    private Drawable texture;
    private boolean borderEnabled = false;

    public RoundRectDrawable(Context context) {
        width = dpToPx(context, DEFAULT_WIDTH);
        height = dpToPx(context, DEFAULT_HEIGHT);

        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#e1544d"));
        borderPaint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The outer rectangle, in the border paint, is drawn only when the border is on. The fill
        // is always inset by b on every side, so it shows a 2px rim of border color, or a 2px
        // empty margin when the border is off. For example, width and height 90 give an outer box
        // 0 to 90, an inner box 2 to 88, and radius 22.5 for both.
        RectF fillBounds = new RectF(0,0,width,height);
        // This inset is in raw pixels and is not scaled by density.
        float b = 2;
        RectF borderBounds = new RectF(b,b,width - b, height - b);
        float r = width/4;
        if(borderEnabled) {
            canvas.drawRoundRect(fillBounds, r, r, borderPaint);
        }
        canvas.drawRoundRect(borderBounds, r, r, fillPaint);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered at its intrinsic
     * size into a new ARGB_8888 bitmap, which needs a positive intrinsic width and height because
     * createBitmap rejects anything else. setBounds here changes the bounds of the drawable that
     * was passed in.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Multiplies by the display density. For example, 45dp at density 2.0 gives 90px.
     */
    public float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Neither size setter invalidates, so the new size appears at the next draw.
     */
    public void setHeight(float height) {
        this.height = height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse. The fillColor
     * field is stored, but draw reads only fillPaint.
     */
    public void setFillColor(String color) {
        fillColor = Color.parseColor(color);
        fillPaint.setColor(Color.parseColor(color));
        invalidateSelf();
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillPaint.setColor(color);
        invalidateSelf();
    }

    public void setBorderEnabled(boolean borderEnabled) {
        this.borderEnabled = borderEnabled;
        invalidateSelf();
    }

    /**
     * Once a shader is set, it replaces the paint's color for the fill, so later setFillColor
     * calls no longer change the visible fill.
     */
    public void setTexture(Drawable texture) {
        this.texture = texture;
        Bitmap bitmap = drawableToBitmap(texture);
        // With CLAMP the bitmap is drawn unscaled from the canvas origin, and any area past its
        // edges repeats the edge pixels.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        invalidateSelf();
    }
}
