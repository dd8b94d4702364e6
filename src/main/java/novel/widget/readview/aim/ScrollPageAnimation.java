/*
 * Slides pages horizontally: when startX is on the right half, the current page moves left,
 * otherwise right, and offsetX is its shift. The view's Scroller animates an x value, and
 * advanceScroll maps it back to offsetX on each step. In each frame, drawCurrentPage draws the
 * shifted current page and builds the clip path, and drawNextPage adds the edge shadow.
 * drawAdOverlay then reuses that path to show the next bitmap in the uncovered area, so it must
 * run after drawCurrentPage.
 */
package novel.widget.readview.aim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import novel.manager.BookCache;
import novel.manager.ReadTheme;

public class ScrollPageAnimation implements PageAnimation {
    ReadView view;

    GradientDrawable leftShadow;
    GradientDrawable rightShadow;
    private Path path;

    public ScrollPageAnimation(ReadView view) {
        super();
        view.touchPoint.x = 0.01f;
        view.touchPoint.y = 0.01f;
        path = new Path();
        int[] mColors = {-1436129690, 0x666666};
        leftShadow = new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT, mColors);
        leftShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        rightShadow = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, mColors);
        rightShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        this.view = view;

    }

    @Override
    public void setPageBitmaps(Bitmap currentBitmap, Bitmap nextBitmap) {
        view.curBitmap = currentBitmap;
        view.nextBitmap = nextBitmap;
    }

    /**
     * The direction value is passed as a theme index. Its bitmap becomes the page background, both
     * canvases are redrawn if the view is loaded, and only values below 5 are stored in BookCache.
     */
    @Override
    public synchronized void setDirection(int direction) {
        view.resetTouchPoint();
        Bitmap bitmap = ReadTheme.createThemeBitmap(direction);
        if (bitmap != null) {
            view.pageLoader.setBackground(bitmap);
            if (view.loaded) {
                view.pageLoader.drawPage(view.curCanvas);
                view.pageLoader.drawPage(view.nextCanvas);
                view.postInvalidate();
            }
        }
        if (direction < 5) {
            BookCache.getInstance().setTheme(direction);
        }
    }

    @Override
    public void setChapterIndex(int chapterIndex) {

    }

    @Override
    public void startAnimation() {
        // On a right-half start, scroller x begins at the page's right edge, screenWidth +
        // offsetX. With width 1000 and offsetX -300, after a leftward drag or a tap, x runs from
        // 700 to 0, which advanceScroll turns into offsetX -1000, with the page fully off to the
        // left.
        if (view.startX > (view.screenWidth / 2)) {
            if ((view.offsetX < 0) || view.tapped) {
                view.scroller.startScroll((int) (view.screenWidth + view.offsetX),
                        (int) view.touchPoint.y,
                        (int) -(view.screenWidth + view.offsetX),
                        0,
                        700);
            } else {
                view.scroller.startScroll((int) (view.screenWidth + view.offsetX),
                        (int) view.touchPoint.y,
                        (int) (view.screenWidth - view.offsetX),
                        0,
                        700);
            }
        } else {

            // On a left-half start, x equals offsetX. A rightward drag or a tap ends x at
            // screenWidth, with the page off to the right; otherwise x ends at -screenWidth.
            if ((view.offsetX > 0) || view.tapped) {
                view.scroller.startScroll((int) (view.offsetX),
                        (int) view.touchPoint.y,
                        (int) (view.screenWidth - view.offsetX),
                        0,
                        700);
            } else {
                view.scroller.startScroll((int) view.offsetX,
                        (int) view.touchPoint.y,
                        -(int) (view.screenWidth + view.offsetX),
                        0,
                        700);
            }


        }
    }

    @Override
    public void abortPage() {
        // Both branches end where advanceScroll yields offsetX 0, so the page returns to rest over
        // 300 ms: x reaches screenWidth on the right side and 0 on the left.
        int distance = (view.startX > view.screenWidth / 2) ? (int) (view.screenWidth - this.view.touchPoint.x)
                : (int) -this.view.touchPoint.x;
        view.scroller.startScroll((int) view.touchPoint.x,
                (int) view.touchPoint.y, distance, 0, 300);
    }

    @Override
    public void finishAnimation() {
    }

    @Override
    public void destory() {
    }


    @Override
    public void dragTo(float x, float y) {
    }

    @Override
    public void drawAnimation(Canvas canvas) {
    }

    @Override
    public void resetPage() {
        // Stops the scroller where it is; offsetX keeps its last value.
        if (!view.scroller.isFinished()) {
            view.scroller.abortAnimation();
        }
    }

    @Override
    public void drawCurrentPage(Canvas canvas) {
        path.reset();
        canvas.save();
        // The strip from the page's right edge to the screen edge is clipped out, and the
        // left-shifted current page is drawn in the rest.
        if (view.startX > view.screenWidth >> 1) {
            path.moveTo(view.screenWidth + view.offsetX, 0);
            path.lineTo(view.screenWidth + view.offsetX, view.screenHeight);
            path.lineTo(view.screenWidth, view.screenHeight);
            path.lineTo(view.screenWidth, 0);
            path.lineTo(view.screenWidth + view.offsetX, 0);
            path.close();
            // API 28 and later use clipOutPath, because from API 28 region ops other than
            // intersect and difference are not supported.
            if (Build.VERSION.SDK_INT >= 28) {
                canvas.clipOutPath(path);
            } else {
                canvas.clipPath(path, Region.Op.XOR);
            }
            canvas.drawBitmap(view.curBitmap, view.offsetX, 0, null);
        } else {
            // Here the clip keeps offsetX to screenWidth, the area the right-moving page covers.
            path.moveTo(view.offsetX, 0);
            path.lineTo(view.offsetX, view.screenHeight);
            path.lineTo(view.screenWidth, view.screenHeight);
            path.lineTo(view.screenWidth, 0);
            path.lineTo(view.offsetX, 0);
            path.close();
            canvas.clipPath(path);
            canvas.drawBitmap(view.curBitmap, view.offsetX, 0, null);
        }
        try {
            canvas.restore();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void drawNextPage(Canvas canvas) {
        canvas.save();
        if (view.startX > view.screenWidth >> 1) {
            // A 10 px shadow is centred on the moving page edge.
            rightShadow.setBounds((int) (view.screenWidth + view.offsetX - 5), 0, (int) (view.screenWidth + view.offsetX + 5), view.screenHeight);
            rightShadow.draw(canvas);
        } else {
            leftShadow.setBounds((int) (view.offsetX - 5), 0, (int) (view.offsetX + 5), view.screenHeight);
            leftShadow.draw(canvas);
        }
        try {
            canvas.restore();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void advanceScroll() {
        // computeScrollOffset returns false once the scroll ends, and then nothing changes. On the
        // right side, offsetX = x - screenWidth inverts the start x = screenWidth + offsetX.
        if (view.scroller.computeScrollOffset()) {
            float x = view.scroller.getCurrX();
            float y = view.scroller.getCurrY();
            if (view.startX > view.screenWidth >> 1) {
                view.offsetX = -(view.screenWidth - x);
            } else {
                view.offsetX = x;
            }
            view.touchPoint.y = y;
            view.postInvalidate();
        }
    }

    @Override
    public void drawAdOverlay(Canvas canvas) {
        canvas.save();
        if (view.startX > view.screenWidth >> 1) {
            // On the right side the next bitmap fills the strip beside the current page; on the
            // left it fills everything outside the path, from 0 to offsetX.
            canvas.clipPath(path);
        } else {
            if (Build.VERSION.SDK_INT >= 28) {
                canvas.clipOutPath(path);
            } else {
                canvas.clipPath(path, Region.Op.XOR);
            }
        }
        canvas.drawBitmap(view.nextBitmap, 0, 0, null);
        try {
            canvas.restore();
        } catch (Exception ignored) {
        }
    }
}
