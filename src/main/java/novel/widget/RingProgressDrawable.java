package novel.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Ring progress. A base circle is drawn, then one arc per percentage starting at the top and going
 * clockwise, with rounded caps drawn as ovals at the segment ends. setSize must be called before
 * draw, because ringBounds is null until then.
 */
public class RingProgressDrawable extends Drawable {

    /**
     * Fixed at construction. Every paint created later uses this width.
     */
    int strokeWidth;
    int size;

    /**
     * paints
     */
    Paint basePaint = new Paint();
    ArrayList<Paint> strokePaints = new ArrayList<Paint>();
    ArrayList<Paint> capPaints = new ArrayList<Paint>();

    RectF ringBounds;
    RectF capBounds;

    float capAngle;

    /**
     * The arraylists that determine where the caps (ends of progress bar) are
     * located.
     */
    ArrayList<Float> capAngles = new ArrayList<Float>();
    ArrayList<RectF> capRects = new ArrayList<RectF>();
    ArrayList<Integer> capColorIndexes = new ArrayList<Integer>();

    float[] percentages;

    /**
     * Creates an instance of RingProgressDrawable
     */
    public RingProgressDrawable(int strokeWidth, int baseColor) {
        this.strokeWidth = strokeWidth;
        basePaint.setColor(baseColor);
        basePaint.setStrokeWidth(strokeWidth);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setAntiAlias(true);
    }

    /**
     * Computes metrics for the caps
     * 计算头部半圆的边距
     */
    private void computeCapBounds() {
        // Cap box centred on the top of the ring. It uses integer division, so size 100 and stroke
        // 10 give (45, 6, 55, 15).
        capBounds = new RectF((size - strokeWidth) / 2, (strokeWidth / 2 + 1),
                (size + strokeWidth) / 2, (strokeWidth + strokeWidth / 2));
    }

    /**
     * Computes the angle for the caps
     */
    private float computeCapAngle() {
        // Angular half-width of a cap, in degrees. halfStroke comes from integer division, so a
        // stroke of 9 gives 4. For size 100 and stroke 10: atan(5 / 40) is about 7.125 degrees.
        float halfStroke = strokeWidth / 2;
        double angle = Math.atan(halfStroke / (((size - strokeWidth) / 2) - halfStroke));
        angle = (angle / Math.PI) * 180;

        return (float) angle;
    }

    /**
     * Sets the size of the progress bar
     */
    public void setSize(int size) {
        this.size = size;
        // The ring is inset by the full stroke width on every side. Cap angle and cap bounds
        // depend on size, so they are recomputed here.
        ringBounds = new RectF(strokeWidth + 0, strokeWidth + 0, size - strokeWidth, size - strokeWidth);

        capAngle = computeCapAngle();
        computeCapBounds();
    }

    @Override
    public void draw(Canvas canvas) {
        // draw the underlining ring first
        canvas.drawArc(ringBounds, 0, 360, false, basePaint);

        canvas.save();

        // rotate the canvas 270 degree clock wise.
        canvas.rotate(270, size / 2, size / 2);

        // draw the first quarter of underlining ring again so that the
        // progressRings won't be drawn on top of it
        // 画第一个1/4圆
        canvas.drawArc(ringBounds, 0, 90, false, basePaint);

        drawSegments(canvas);

        canvas.restore();

        // draw the caps.
        // 画头部半圆
        canvas.save();
        // Rotations build on each other inside one save, so each capAngles entry is a step from
        // the previous cap, not an absolute angle.
        for (int i = 0; i < capAngles.size(); i++) {
            canvas.rotate(capAngles.get(i), size / 2, size / 2);
            // Cap i takes the paint of its segment through capColorIndexes.
            canvas.drawOval(capRects.get(i), capPaints.get(capColorIndexes.get(i)));
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    /**
     * Sets the colors and percentages for the progress rings
     */
    public void setColorsAndPercentages(int[] colors, float[] percentages) {

        // Mismatched or null input is ignored without any error. Paints are reused by index and
        // new ones are added for extra colours. The lists never shrink.
        if (colors == null || percentages == null || colors.length != percentages.length) {
            return;
        }

        // Only create new paints for extra colors
        if (colors != null) {
            for (int i = 0; i < colors.length; i++) {

                // For colors we hadn't previously created paints
                if (i >= strokePaints.size()) {
                    Paint strokePaint = new Paint();
                    strokePaint.setColor(colors[i]);
                    strokePaint.setStrokeWidth(strokeWidth);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setAntiAlias(true);
                    strokePaints.add(strokePaint);

                    Paint capPaint = new Paint();
                    capPaint.setAntiAlias(true);
                    capPaint.setColor(colors[i]);
                    capPaint.setStrokeWidth(0);
                    capPaint.setStyle(Paint.Style.FILL);
                    capPaints.add(capPaint);
                } else {
                    strokePaints.get(i).setColor(colors[i]);
                    capPaints.get(i).setColor(colors[i]);
                }
            }
        }

        // Keeps the caller's array itself. Changes made to it later show up in the next draw.
        this.percentages = percentages;
    }

    public void setColors(int[] colors) {
        if (colors == null) {
            return;
        }

        // Only create new paints for extra colors
        if (colors != null) {
            for (int i = 0; i < colors.length; i++) {

                // For colors we hadn't previously created paints
                if (i >= strokePaints.size()) {
                    Paint strokePaint = new Paint();
                    strokePaint.setColor(colors[i]);
                    strokePaint.setStrokeWidth(strokeWidth);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setAntiAlias(true);
                    strokePaints.add(strokePaint);

                    Paint capPaint = new Paint();
                    capPaint.setAntiAlias(true);
                    capPaint.setColor(colors[i]);
                    capPaint.setStrokeWidth(0);
                    capPaint.setStyle(Paint.Style.FILL);
                    capPaints.add(capPaint);
                } else {
                    strokePaints.get(i).setColor(colors[i]);
                    capPaints.get(i).setColor(colors[i]);
                }
            }
        }
    }

    public void setPercentages(float[] percentages) {
        // Accepted only when the length matches the number of paints created so far. Otherwise it
        // is ignored without any error.
        if (percentages == null || percentages.length != strokePaints.size()) {
            return;
        }

        this.percentages = percentages;
    }

    /**
     * Returns the rect for a cap at a specific angle.
     *
     * @param angle the angle measured clockwise, in degrees.
     */
    RectF getCapRect(float angle) {
        // At or above the full cap angle, the shared capBounds is used. Smaller caps get narrower:
        // size 100 at 3 degrees gives a delta of about 2.6, so the box spans 47.4 to 52.6.
        if (angle >= capAngle) {
            return capBounds;
        }

        // compute the horizontal movement of the center of the caps when they
        // are rotated.
        float delta = (float) ((size / 2) * Math.sin(angle * (Math.PI / 180)));

        return new RectF((size / 2) - delta, (strokeWidth / 2 + 1), (size / 2) + delta,
                (strokeWidth + strokeWidth / 2));
    }

    /**
     * Draw segments
     */
    private void drawSegments(Canvas canvas) {
        // offset is the start angle of the current segment, measured from the top. prevCapAngle is
        // how far the previous end cap reaches back into its segment. Caps are rebuilt on every
        // draw.
        float offset = 0;
        float prevCapAngle = 0;
        clearCaps();

        for (int i = 0; i < strokePaints.size() && i < percentages.length; i++) {

            // Percentages are fractions of one, so 0.25 gives 90 degrees.
            float theta = percentages[i] * 360;

            // A full ring is drawn as a single arc without caps
            if (theta == 360) {
                // A full segment is drawn with no caps, and any segments after it are skipped.
                canvas.drawArc(ringBounds, 0, 360, false, strokePaints.get(i));
                clearCaps();

                break;
            }

            // If a section is really small, draw a small arc
            if (theta < capAngle * 2) {
                float adjustedTheta = theta / 2;
                offset += theta;

                // if adjusted theta is 0, then don't draw anything
                if (adjustedTheta != 0) {
                    addCap(prevCapAngle + adjustedTheta, adjustedTheta, i);

                    if (prevCapAngle != 0) {
                        canvas.drawArc(ringBounds, offset - prevCapAngle, prevCapAngle, false,
                                strokePaints.get(i));
                    }
                }
                prevCapAngle = adjustedTheta;
            } else {
                // The first segment gets caps at both ends, with the arc between them. For
                // example, 90 degrees with 7.125-degree caps puts caps at 7.125 and 82.875 and
                // sweeps an arc of 75.75.
                if (i == 0) {
                    addCap(capAngle, capAngle, i);
                    addCap(theta - 2 * capAngle, capAngle, i);

                    canvas.drawArc(ringBounds, offset + capAngle, theta - 2 * capAngle, false,
                            strokePaints.get(i));
                } else {
                    // Later segments start under the previous end cap, so there is no gap, and
                    // only an end cap is added.
                    float displacedAngle = capAngle - prevCapAngle;

                    addCap(theta - displacedAngle, capAngle, i);

                    canvas.drawArc(ringBounds, offset - prevCapAngle, theta - displacedAngle,
                            false, strokePaints.get(i));
                }

                offset += theta;
                prevCapAngle = capAngle;
            }
        }
    }

    /**
     * angle is the rotation step from the previous cap. The capAngle parameter hides the field and
     * sets the cap's width through getCapRect.
     */
    private void addCap(float angle, float capAngle, int index) {
        capAngles.add(angle);
        capRects.add(getCapRect(capAngle));
        capColorIndexes.add(index);
    }

    private void clearCaps() {
        capAngles.clear();
        capRects.clear();
        capColorIndexes.clear();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
