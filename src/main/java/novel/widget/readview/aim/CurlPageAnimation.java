/*
 * Reveals the next page from the top down, with touchPoint.y as the boundary: drawAdOverlay shows
 * the next bitmap above it and a shadow strip below it. A ValueAnimator moves that boundary toward
 * the screen height, and dragTo moves it by hand. pauseAnimation and destory set interrupted,
 * which lets showCancelDialog offer the auto-read dialog. Cancelling that dialog can restart the
 * animation through startAnimation. The speed level, from 1 to 20, sets the duration.
 */
package novel.widget.readview.aim;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import novel.ui.dialog.AutoReadDialog;
import novel.utils.ToastHelper;
import novel.widget.readview.BookStatus;

public class CurlPageAnimation implements PageAnimation {
    /**
     * Only y is used here; any value up to 30 counts as the top, and startAnimation then loads a
     * new next page before animating.
     */
    protected PointF touchPoint;
    ReadView view;
    GradientDrawable shadow;

    private Path path;
    final int minSpeed = 6;
    final int maxSpeed = 20;
    int baseSpeed = minSpeed;
    int speed = maxSpeed;
    /**
     * Set when pause or destroy cancels the animator and cleared on restart or reset;
     * showCancelDialog acts only while it is set.
     */
    boolean interrupted = false;
    /**
     * When true, the next dialog cancel does not restart the animation; CancelDialogListener
     * clears it after every cancel.
     */
    boolean skipNext = false;
    AutoReadDialog loadingDialog;

    public CurlPageAnimation(ReadView view) {
        super();
        touchPoint = new PointF();
        touchPoint.x = 0.01f;
        touchPoint.y = 0.01f;
        path = new Path();
        int[] mColors = {-1436129690, 0x666666};
        shadow = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, mColors);
        shadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.view = view;
    }

    ValueAnimator animator;

    /**
     * Past 30 px the animator runs once from the current boundary to the bottom and ends through
     * AnimEndListener. Otherwise it loops from 0 to screenHeight indefinitely with
     * PageRepeatListener. Any running animator is cancelled first, so two animators never drive
     * touchPoint at once.
     */
    private void startAnimation(int duration) {
        interrupted = false;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (touchPoint.y > 30) {
            animator = ValueAnimator.ofFloat(touchPoint.y, view.screenHeight);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(0);
            animator.setDuration(duration).start();
            animator.addListener(new AnimEndListener(this));
        } else {
            animator = ValueAnimator.ofFloat(0, view.screenHeight);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(duration).start();
            animator.addListener(new PageRepeatListener(this));
        }

        animator.addUpdateListener(new AnimationUpdateListener(this));
    }

    @Override
    public void dragTo(float x, float y) {
        // Only the vertical delta counts; it is added, then clamped to [0.01, screenHeight].
        touchPoint.y += y;
        touchPoint.y = touchPoint.y > view.screenHeight ? view.screenHeight : touchPoint.y;
        touchPoint.y = touchPoint.y < 0.01f ? 0.01f : touchPoint.y;
        view.postInvalidate();
    }

    @Override
    public void drawAnimation(Canvas canvas) {
    }

    @Override
    public void resetPage() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Both touch points return to the 0.01 start value, so the next startAnimation loads a new
        // page.
        touchPoint.x = 0.01f;
        touchPoint.y = 0.01f;
        view.touchPoint.x = 0.01f;
        view.touchPoint.y = 0.01f;
        interrupted = false;
        skipNext = false;
    }

    @Override
    public void finishAnimation() {
    }

    @Override
    public void startAnimation() {
        // a higher speed level gives a shorter duration
        float perDis = 1000f * (maxSpeed - speed + 0.5f + minSpeed);
        // Example: speed 20 gives perDis 6500 ms per full height, so with screenHeight 2000 and y
        // 1000, dis = 1000 * 6500 / 2000 = 3250 ms; speed 1 gives 25500 ms per height.
        int dis = (int) ((view.screenHeight - this.touchPoint.y) * perDis / view.screenHeight);
        if (touchPoint.y > 30) {
            startAnimation(dis);
        } else {
            // Near the top, the current page is drawn to curCanvas and the loader advances. Only
            // LOAD_SUCCESS draws the next page and starts the animation; NO_NEXT_PAGE shows a
            // toast, and any other status does nothing.
            view.pageLoader.drawPage(view.curCanvas);
            BookStatus status = view.pageLoader.nextPage();
            if (status == BookStatus.NO_NEXT_PAGE) {
                ToastHelper.showShortCached("没有下一页啦");
            } else if (status == BookStatus.LOAD_SUCCESS) {
                view.pageLoader.drawPage(view.nextCanvas);
                startAnimation(dis);
            }
        }
    }

    @Override
    public void drawCurrentPage(Canvas canvas) {
    }

    @Override
    public void drawNextPage(Canvas canvas) {
    }

    @Override
    public void advanceScroll() {
    }

    @Override
    public void drawAdOverlay(Canvas canvas) {
        canvas.drawBitmap(view.curBitmap, 0f, 0f, null);
        path.reset();
        canvas.save();
        // The clip is the band from the top down to the boundary, where the next page covers the
        // full current bitmap.
        path.moveTo(0f, 0f);
        path.lineTo(0f, touchPoint.y);
        path.lineTo(view.screenWidth, touchPoint.y);
        path.lineTo(view.screenWidth, 0f);
        path.lineTo(0f, 0f);
        path.close();
        canvas.clipPath(path);
        canvas.drawBitmap(view.nextBitmap, 0f, 0f, null);
        try {
            canvas.restore();
        } catch (Exception ignored) {
        }
        canvas.save();
        shadow.setBounds(0, (int) touchPoint.y, view.screenWidth, (int) (touchPoint.y + 10));
        shadow.draw(canvas);
        try {
            canvas.restore();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void abortPage() {
    }

    @Override
    public void setPageBitmaps(Bitmap currentBitmap, Bitmap nextBitmap) {
    }

    @Override
    public void setDirection(int direction) {
    }

    @Override
    public void setChapterIndex(int chapterIndex) {
    }

    @Override
    public void destory() {
        if (animator != null && animator.isRunning()) {
            interrupted = true;
            animator.cancel();
        }
    }

    public void pauseAnimation() {
        if (animator != null && animator.isRunning()) {
            interrupted = true;
            animator.cancel();
        }
    }

    public void showCancelDialog() {
        if (animator != null && interrupted) {
            // The dialog is built once and reused, and its level is the speed at that moment.
            if (loadingDialog == null) {
                loadingDialog = new AutoReadDialog(view.getContext());
                loadingDialog.setLevel(speed);
                loadingDialog.setOnClickListener(new EmptyClickListener(this));
                loadingDialog.setOnCancelListener(new CancelDialogListener(this));
            }
            loadingDialog.showDialog();
        }
    }

    public void setSpeed(int speed) {
        int current = speed;
        // Clamped to [1, 20], so 25 becomes 20 and 0 becomes 1.
        this.speed = current > maxSpeed ? maxSpeed : current;
        this.speed = this.speed < 1 ? 1 : this.speed;
    }

    class IdentityInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            return input;
        }
    }
}
