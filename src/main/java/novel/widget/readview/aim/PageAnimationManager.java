/*
 * Holds one instance of each of four page-turn effects, all bound to the same ReadView, and
 * forwards PageAnimation calls to whichever is current. The default effect is current at
 * construction, and setMode swaps effects after resetting the outgoing one. The curl effect is
 * handled apart: isAnimating is true only while it is current, only it receives startFlip and
 * stopFlip, and resetting it reapplies the mode saved in BookCache and asks the view to redraw.
 */
package novel.widget.readview.aim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import novel.manager.BookCache;

public class PageAnimationManager implements PageAnimation {
    /**
     * Mode codes accepted by setMode; MODE_ANIMATION selects the curl effect.
     */
    public static final int MODE_DEFAULT = 0;

    public static final int MODE_COVER = 1;

    public static final int MODE_SCROLL = 2;
    public static final int MODE_ANIMATION = 3;


    PageAnimation defaultPage;
    PageAnimation scrollPage;
    PageAnimation coverPage;
    PageAnimation animPage;
    PageAnimation current;
    ReadView readView;

    public PageAnimationManager(ReadView readView) {
        defaultPage = new DefaultPageAnimation(readView);
        scrollPage = new ScrollPageAnimation(readView);
        coverPage = new CoverPageAnimation(readView);
        animPage = new CurlPageAnimation(readView);
        current = defaultPage;
        this.readView = readView;
    }

    @Override
    public void drawAnimation(Canvas canvas) {
        current.drawAnimation(canvas);
    }

    @Override
    public void drawCurrentPage(Canvas canvas) {
        current.drawCurrentPage(canvas);
    }

    /**
     * The outgoing effect is reset before the switch. An unknown mode code keeps the same effect
     * current, although it has already been reset. Only the curl mode starts its animation at
     * once.
     */
    public void setMode(int mode) {
        current.resetPage();
        switch (mode) {
            case MODE_DEFAULT:
                current = defaultPage;
                break;
            case MODE_COVER:
                current = coverPage;
                break;
            case MODE_SCROLL:
                current = scrollPage;
                break;
            case MODE_ANIMATION:
                current = animPage;
                current.startAnimation();
                break;
        }
    }

    @Override
    public void drawNextPage(Canvas canvas) {
        current.drawNextPage(canvas);
    }

    /**
     * Releases all four effects, not just the current one.
     */
    @Override
    public void destory() {
        defaultPage.destory();
        scrollPage.destory();
        coverPage.destory();
        animPage.destory();
    }

    @Override
    public void advanceScroll() {
        current.advanceScroll();
    }

    /**
     * True whenever the curl effect is current, whatever its animator is doing; ReadView uses this
     * to send touches to the curl effect instead of turning pages.
     */
    public boolean isAnimating() {
        if (current instanceof CurlPageAnimation) {
            return true;
        } else {
            return false;
        }
    }

    public void startFlip() {
        if (current instanceof CurlPageAnimation) {
            ((CurlPageAnimation) current).pauseAnimation();
        }
    }

    public void stopFlip() {
        if (current instanceof CurlPageAnimation) {
            ((CurlPageAnimation) current).showCancelDialog();
        }
    }

    @Override
    public void dragTo(float touchX, float touchY) {
        current.dragTo(touchX, touchY);
    }

    @Override
    public void resetPage() {
        current.resetPage();
        // Resetting the curl effect also leaves it: the mode stored in BookCache is applied
        // through setMode, which resets the curl effect again and makes the stored effect current,
        // unless the stored mode is the curl mode itself.
        if (current instanceof CurlPageAnimation) {
            setMode(BookCache.getInstance().getPageMode());
            readView.postInvalidate();
        }
    }

    @Override
    public void abortPage() {
        current.abortPage();
    }

    @Override
    public void setPageBitmaps(Bitmap bg, Bitmap nextBg) {
        current.setPageBitmaps(bg, nextBg);
    }

    @Override
    public void setDirection(int colorType) {
        current.setDirection(colorType);
    }

    @Override
    public void setChapterIndex(int initPageChapter) {
        current.setChapterIndex(initPageChapter);
    }

    @Override
    public void drawAdOverlay(Canvas canvas) {
        current.drawAdOverlay(canvas);
    }

    @Override
    public void startAnimation() {
        // A current SlidePageAnimation is scrolled to edge 0 instead of having startAnimation
        // called.
        if (current instanceof SlidePageAnimation) {
            ((SlidePageAnimation) current).scrollToEdge(0);
            return;
        }
        current.startAnimation();
    }

    @Override
    public void finishAnimation() {
        current.finishAnimation();
    }

}
