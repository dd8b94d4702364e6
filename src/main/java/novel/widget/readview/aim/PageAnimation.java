/*
 * Declares the calls shared by every page-turn effect: setting page bitmaps, chapter index and
 * direction, following drags, advancing scrolls, drawing each layer onto a canvas, resetting or
 * aborting a turn, and releasing resources.
 */
package novel.widget.readview.aim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 翻页动画抽象类
 *
 */
public interface PageAnimation {

    void setDirection(int colorType);

    void advanceScroll();

    void resetPage();

    void setChapterIndex(int initPageChapter);

    void finishAnimation();

    void setPageBitmaps(Bitmap bg, Bitmap nextBg);

    void startAnimation();

    void drawAnimation(Canvas canvas);

    void drawCurrentPage(Canvas canvas);

    void drawNextPage(Canvas canvas);

    void drawAdOverlay(Canvas canvas);
    void dragTo(float touchX, float touchY);

    void abortPage();

    void destory();
}
