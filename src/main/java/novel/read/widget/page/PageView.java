/*
 * Touches become turns: onTouchEvent tells taps from drags with the system touch slop and calls
 * nextPage or prevPage, which run turn. turn first draws the current page into a bitmap, then lets
 * the controller move, and animateTurn slides that bitmap away while onDraw paints the new page
 * under it. The controller is made lazily by getPageController and shares the page mode with this
 * view; the PageListener may veto turns and hears when they end.
 */
package novel.read.widget.page;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import novel.data.local.prefs.ReadSettings;
import novel.read.model.bean.CollBookBean;

/**
 * The reading surface. Its PageController lays out and draws the pages; this view turns them on
 * taps (left third back, right third on, middle for the menu) and horizontal drags, with the page
 * mode's animation.
 */
public class PageView extends View {

    /**
     * The reading screen's say in touches.
     */
    public interface PageListener {
        /**
         * Asked before every turn; false stops it before any snapshot is taken.
         */
        boolean canPageTurn();

        /** A tap in the middle. */
        void toggleAutoRead();

        void onPageStart();

        void cancel();

        void onPageEnd();
    }

    /**
     * Ad and cover views the reading screen supplies for the pages.
     */
    public interface PageAdCallback {
        View getMiddleAdView();

        void setBigAdView(View view);

        void setSmallAdView(View view);

        View getSmallAdView();

        View getBigAdView();

        View getCoverView();

        boolean isNightMode();

        void refresh();

        String getNextChapterTip();

        void setMiddleAdView(View view);

        void requestAd(int adtype);

        int adSlotFor(String tag);
    }

    public PageAdCallback adCallback;
    PageController controller;
    PageListener touchListener;
    /**
     * A ReadSettings page mode: PAGE_MODE_NONE turns without animation, PAGE_MODE_SCROLL slides
     * vertically, the others horizontally, and PAGE_MODE_COVER takes 400 ms instead of 250.
     */
    int pageMode;
    int touchSlop;
    float downX;
    float downY;
    boolean moved;
    Bitmap turnBitmap;
    /**
     * Animation progress from 0 to 1; the old page is shifted by this fraction of the view's width
     * or height.
     */
    float turnOffset;
    int turnDirection;
    ValueAnimator turnAnimator;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only the first call builds the controller; later calls return the same one whatever book is
     * passed.
     */
    public PageController getPageController(CollBookBean book) {
        if (controller == null) {
            controller = new PageController(this, book);
            pageMode = ReadSettings.getInstance().getPageMode();
        }
        return controller;
    }

    public void setTouchListener(PageListener listener) {
        touchListener = listener;
    }

    public void setReaderAdListener(PageAdCallback callback) {
        adCallback = callback;
    }

    /** Draws the page again, with the ad views as they are now. */
    public void redrawAd() {
        invalidate();
    }

    public void setPageMode(int mode) {
        pageMode = mode;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (controller != null) {
            controller.setDisplaySize(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (controller == null) {
            return;
        }
        controller.drawPage(canvas);
        if (turnBitmap != null) {
            // the page turned away, moving off in the turn's direction
            if (pageMode == ReadSettings.PAGE_MODE_SCROLL) {
                // direction 1 moves the old page up or left out of view, -1 down or right; at
                // offset 0.5 on a 1080-wide view a forward turn draws it at x = -540.
                canvas.drawBitmap(turnBitmap, 0, -turnDirection * turnOffset * getHeight(), null);
            } else {
                canvas.drawBitmap(turnBitmap, -turnDirection * turnOffset * getWidth(), 0, null);
            }
        }
    }

    public boolean nextPage() {
        return turn(1);
    }

    public boolean prevPage() {
        return turn(-1);
    }

    /** direction 1 turns on, -1 back. */
    boolean turn(int direction) {
        if (controller == null || (touchListener != null && !touchListener.canPageTurn())) {
            return false;
        }
        Bitmap old = null;
        // The snapshot is taken before the controller moves, while drawPage still shows the page
        // being left; with no animation or before layout no bitmap is made.
        if (pageMode != ReadSettings.PAGE_MODE_NONE && getWidth() > 0 && getHeight() > 0) {
            old = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            controller.drawPage(new Canvas(old));
        }
        boolean turned = direction > 0 ? controller.next() : controller.prev();
        // onPageEnd follows a forward attempt and onPageStart a backward one, whether or not a
        // page turned.
        if (touchListener != null) {
            if (direction > 0) {
                touchListener.onPageEnd();
            } else {
                touchListener.onPageStart();
            }
        }
        // A failed turn, as at the book's end, starts no animation.
        if (turned && old != null) {
            animateTurn(old, direction);
        }
        return turned;
    }

    private void animateTurn(Bitmap old, int direction) {
        // A running animation is cancelled so only one old page slides at a time.
        if (turnAnimator != null) {
            turnAnimator.cancel();
        }
        turnBitmap = old;
        turnDirection = direction;
        turnAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(pageMode == ReadSettings.PAGE_MODE_COVER ? 400 : 250);
        turnAnimator.addUpdateListener(a -> {
            turnOffset = (Float) a.getAnimatedValue();
            // Dropping the bitmap at the end lets onDraw show just the page.
            if (turnOffset >= 1f) {
                turnBitmap = null;
            }
            invalidate();
        });
        turnAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement past the slop on either axis makes the gesture a drag.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    float dx = event.getX() - downX;
                    // Only horizontal distance turns: a left drag goes forward, a right one back;
                    // a drag past the slop that is mostly vertical ends in cancel.
                    if (Math.abs(dx) > touchSlop) {
                        return dx < 0 ? nextPage() : prevPage();
                    }
                    if (touchListener != null) {
                        touchListener.cancel();
                    }
                    return true;
                }
                // Taps split the width in thirds: on 1080 px, x up to 360 goes back, between 360
                // and 720 toggles the menu, and 720 or more goes forward.
                float third = getWidth() / 3f;
                if (downX > third && downX < 2 * third) {
                    if (touchListener != null) {
                        touchListener.toggleAutoRead();
                    }
                    return true;
                }
                return downX >= 2 * third ? nextPage() : prevPage();
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.cancel();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
