/*
 * Covers its bounds with translucent black and cuts a rounded or square hole at the rectangle
 * given to setHole. setHole must run before the first draw, because draw reads the hole. Each draw
 * builds an offscreen bitmap the size of the bounds, paints the cover and then the hole into it,
 * and copies the result onto the canvas.
 */
package com.x.mvp.widget.mask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HoleMaskDrawable extends Drawable {

    Rect holeRect;
    RectF holeRectF;
    Paint paint;
    public final static int SHAPE_ROUND=1;
    public final static int SHAPE_RECT=2;
    int shape=SHAPE_ROUND;

    public HoleMaskDrawable() {
        paint = new Paint();
        paint.setARGB(187, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setShape(int shape)
    {
        this.shape = shape;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        if (getBounds().width() == 0 || getBounds().height() == 0) {
            return;
        }
        // An empty hole draws nothing at all, not even the cover.
        if(holeRect.height()==0 || holeRect.width()==0)
        {
            return;
        }

        Bitmap paintBitmap = Bitmap.createBitmap(getBounds().width(), getBounds().height(), Bitmap.Config.ARGB_8888);
        Canvas _canvas = new Canvas(paintBitmap);
        _canvas.drawRect(getBounds(), paint);
        // SRC_OUT scales the paint by the inverse of the cover's alpha inside the hole shape. With
        // both at alpha 187, about 187 × 68 / 255 ≈ 50 is left there.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        // Any other shape value leaves the cover without a hole.
        if(shape==SHAPE_ROUND) {
            // The corners use a 5 px radius.
            _canvas.drawRoundRect(holeRectF,5,5, paint);
        }
        else if(shape==SHAPE_RECT) {
            _canvas.drawRect(holeRect, paint);
        }
        // Reset because the same paint draws the cover on the next call and must blend normally
        // there.
        paint.setXfermode(null);

        canvas.drawBitmap(paintBitmap,0,0,null);
    }

    public void setHole(Rect rect) {
        holeRect = rect;
        this.holeRectF=new RectF(rect);
    }

    @Override
    public void setAlpha(@IntRange(from = 0L,to = 255L) int i) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
