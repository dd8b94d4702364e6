/*
 * Custom view that shows a book page by page and turns pages in response to touches. Two
 * screen-sized bitmaps, each wrapped by a canvas, hold the current and next page; the PageLoader
 * draws into them and the PageAnimationManager paints them on screen in onDraw and follows the
 * finger. In a gesture, the down records the start point, the first move beyond 10 px asks the
 * loader for the previous or next page, and the up completes a turn, fires a menu callback or
 * schedules ad refreshes. Many redraw methods do nothing until initReadPos or restoreReadPos has
 * set loaded.
 */
package novel.widget.readview.aim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.x.mvp.utils.DensityUtil;

import java.util.List;

import novel.manager.BookCache;
import novel.manager.ReadTheme;
import novel.utils.NotchHelper;
import novel.utils.ToastHelper;
import novel.widget.readview.BookStatus;
import novel.widget.readview.PageLoader;
import novel.widget.readview.ReadViewCallback;

import service.entity.BookListsBean;
import service.entity.ChapterList;
import timber.log.Timber;

public class ReadView extends View {

    /**
     * startX and startY begin at the down point, but startX may be rewritten to 10 or screenWidth
     * - 10 while dragging.
     */
    protected float startX;
    protected float startY;
    protected float moveX;
    protected float moveY;
    protected float upX;
    protected float upY;
    protected Canvas nextCanvas;
    protected Canvas curCanvas;
    protected Bitmap curBitmap;
    protected Bitmap nextBitmap;
    protected int screenWidth;// 屏幕宽（px）
    protected int screenHeight;// 屏幕高（px）
    /**
     * Finger position handed to the animation; during some drags it is mirrored so the turn is
     * driven from the opposite edge.
     */
    protected PointF touchPoint = new PointF();
    /**
     * Distance from startX to touchPoint.x, recomputed on each move and zeroed on down and by
     * resetTouchPoint.
     */
    protected float offsetX = 0;
    protected PageLoader pageLoader = null;
    /**
     * Set once initReadPos or restoreReadPos has opened the book; many redraw methods skip drawing
     * until it is true.
     */
    public boolean loaded = false;
    protected ReadViewCallback callback;//页面加载回调接口
    protected String bookId;
    BookListsBean book;
    PageAnimationManager pageAnimation;
    Scroller scroller;
    /**
     * Down point as ints; in curl mode downY advances on every move so the vertical drag is passed
     * as a per-move change.
     */
    private int downX;
    private int downY;
    private long downTime = 0;
    /**
     * turnPending records whether the last move kept heading toward the screen edge on the side of
     * startX; centerTapped, leftTouched and rightTouched classify the down point; while
     * menuTouched, set by interceptTouch, is true, onTouchEvent passes events to the superclass.
     */
    private boolean turnPending = false;
    private boolean centerTapped = false;
    private boolean menuTouched = false;
    private boolean leftTouched = false;
    private boolean rightTouched = false;
    /**
     * tapped is set on up when the finger stayed within 5 px of the start; canTurn stays true
     * until the gesture has attempted its one page turn; moveHandled limits handleTouch to a turn
     * attempt on the first move only.
     */
    boolean tapped = false;
    boolean canTurn = true;
    boolean moveHandled = false;
    /**
     * Delays in ms for the next ad refresh post; each scheduling call grows them, and the refresh
     * methods reset them to 0 when the page is not of their ad kind.
     */
    int smallAdDelay = 0;
    int adDelay = 0;

    public ReadView(Context context, BookListsBean book, List<ChapterList.BookChapter> chapters, ReadViewCallback callback) {
        // Both page bitmaps are ARGB_4444 at screen width and NotchHelper's usable height, and the
        // loader draws through the canvases that wrap them. The loader is created before the
        // animation manager, and a local file is paginated at once on curCanvas with fontSize * 3
        // / 2 as the second argument, so a size of 40 gives 60.
        super(context);
        this.callback = callback;
        this.bookId = book._id;
        this.book = book;
        screenWidth = DensityUtil.getScreenWidthAndHeight(context)[0];
        screenHeight = NotchHelper.getUsableScreenHeight();
        curBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_4444);
        nextBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_4444);
        curCanvas = new Canvas(curBitmap);
        nextCanvas = new Canvas(nextBitmap);
        scroller = new Scroller(getContext());
        pageLoader = new PageLoader(getContext(), book, chapters);
        //书籍加载回调
        pageLoader.setCallback(this.callback);
        pageAnimation = new PageAnimationManager(this);
        //如果书籍是本地文件, 则经行分页
        if (book.isLocalFile) {
            pageLoader.paginator.paginate(curCanvas, pageLoader.fontSize * 3 / 2, pageLoader.pageHeight);
        }
    }

    public synchronized void restoreReadPos(int theme) {
        // Applies the theme's background and text colour, then opens the book at the BookCache
        // position {chapter, startPos, endPos}. If openBook returns 0 the chapter goes to
        // onProgressChanged and loaded stays false, so a later call runs again; any other result
        // draws the page. An exception is ignored and still sets loaded, so later calls do
        // nothing.
        if (!loaded) {
            try {
                pageLoader.setBgBitmap(ReadTheme.createThemeBitmap(theme));
                pageLoader.setTextColor(ReadTheme.getTextColor(theme), ReadTheme.getTextColor(theme));
                int[] readPos = BookCache.getInstance().getReadPos(bookId);
                int result = pageLoader.openBook(readPos[0], new int[]{readPos[1], readPos[2]});
                Timber.c("上次阅读位置：chapter=" + readPos[0] + " startPos=" + readPos[1] + " endPos=" + readPos[2]);
                if (result == 0) {
                    callback.onProgressChanged(readPos[0]);
                    return;
                } else {
                    pageLoader.drawPage(curCanvas);
                    postInvalidate();
                }
            } catch (Exception e) {
            }
            loaded = true;
        }
    }


    public boolean handleTouch(MotionEvent event) {
        // Second touch path with onTouchEvent's page-turn rules but no menu or button handling.
        // While the curl effect is current it does nothing and reports the event handled; it
        // returns false when a requested page turn fails, true otherwise.
        if (pageAnimation.isAnimating()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveHandled = false;
                downTime = System.currentTimeMillis();
                downX = (int) event.getX();
                downY = (int) event.getY();
                touchPoint.x = downX;
                touchPoint.y = downY;
                startX = downX;
                startY = downY;
                offsetX = 0;
                // The page on screen is drawn into curCanvas on each down so a turn starts from
                // its latest content.
                pageLoader.drawPage(curCanvas);
                canTurn = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int hisX = (int) event.getX();
                int hisY = (int) event.getY();
                moveX = event.getX();
                // only the first move event of a gesture may start a page turn
                if (!moveHandled) {
                    moveHandled = true;
                    // The first move more than 10 px from startX turns one page: a rightward drag
                    // loads the previous page, a leftward one the next. On LOAD_SUCCESS the old
                    // turn is reset and the new page drawn into nextCanvas before both bitmaps go
                    // to the animation; at either end of the book a toast shows and the event is
                    // refused.
                    if (canTurn && Math.abs(startX - moveX) > 10) {
                        canTurn = false;
                        if (startX < moveX) {
                            //左到右翻页
                            BookStatus status = pageLoader.prePage();
                            if (status == BookStatus.NO_PRE_PAGE) {
                                ToastHelper.showShortCached("没有上一页啦");
                                return false;
                            } else if (status == BookStatus.LOAD_SUCCESS) {
                                abortPage();
                                pageLoader.drawPage(nextCanvas);
                            } else {
                                return false;
                            }
                        } else {
                            //右到左翻页
                            BookStatus status = pageLoader.nextPage();
                            if (status == BookStatus.NO_NEXT_PAGE) {
                                ToastHelper.showShortCached("没有下一页啦");
                                return false;
                            } else if (status == BookStatus.LOAD_SUCCESS) {
                                abortPage();
                                pageLoader.drawPage(nextCanvas);
                            } else {
                                return false;
                            }
                        }
                        callback.onDestroy();
                        setPageBitmaps(curBitmap, nextBitmap);
                    }
                }
                // Example on a 1080 px wide screen: on the first move from a down at x 200 to x
                // 150, startX 200 is in the left half and 150 is below the previous touch x of
                // 200, so turnPending is true.
                turnPending = (startX < screenWidth / 2 && hisX < touchPoint.x) || (startX > screenWidth / 2 && hisX > touchPoint.x);
                touchPoint.x = hisX;
                touchPoint.y = hisY;
                float pageX = touchPoint.x;
                // Past 10 px from the down point, a left-half down dragged left is mirrored: with
                // a 1080 x 1920 screen, down (200, 900) and finger (150, 880), touchPoint becomes
                // (1030, 1900) and startX 1070. A right-half down dragged right uses the raw
                // distances and startX 10; other drags keep the finger position.
                if (Math.abs(downX - hisX) > 10) {
                    if (downX < screenWidth / 2 && downX > moveX) {
                        touchPoint.x = screenWidth - Math.abs(downX - hisX);
                        touchPoint.y = screenHeight - Math.abs(downY - hisY);
                        startX = screenWidth - 10;
                    } else if (downX >= screenWidth / 2 && downX < moveX) {
                        touchPoint.x = Math.abs(downX - hisX);
                        touchPoint.y = Math.abs(downY - hisY);
                        startX = 10;
                    }
                    dragTo(startX, startY);
                }
                offsetX = touchPoint.x - startX;
                if (pageAnimation.isAnimating()) {
                    pageAnimation.dragTo(pageX, hisY - downY);
                    downY = hisY;
                    return true;
                }
                postInvalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // If no move turned a page, the release turns one by the half startX lies in: left
                // gives the previous page, right the next.
                moveHandled = false;
                pageLoader.releaseTouch();
                long time = System.currentTimeMillis();
                int epX = (int) event.getX();
                int epY = (int) event.getY();
                if (canTurn) {
                    if (startX < screenWidth / 2) {
                        BookStatus status = pageLoader.prePage();
                        if (status == BookStatus.NO_PRE_PAGE) {
                            ToastHelper.showShortCached("没有上一页啦");
                            return false;
                        } else if (status == BookStatus.LOAD_SUCCESS) {
                            abortPage();
                            pageLoader.drawPage(nextCanvas);
                        } else {
                            return false;
                        }
                    } else if (startX >= screenWidth / 2) {
                        BookStatus status = pageLoader.nextPage();
                        if (status == BookStatus.NO_NEXT_PAGE) {
                            ToastHelper.showShortCached("没有下一页啦");
                            return false;
                        } else if (status == BookStatus.LOAD_SUCCESS) {
                            abortPage();
                            pageLoader.drawPage(nextCanvas);
                        } else {
                            return false;
                        }
                    }
                    callback.onDestroy();
                    setPageBitmaps(curBitmap, nextBitmap);
                }
                if (pageAnimation.isAnimating()) {
                    if (tapped) {
                        pageAnimation.stopFlip();
                    } else {
                        pageAnimation.startAnimation();
                    }
                } else {
                    // A release within 10 px of the down point is a tap: under 1000 ms it calls
                    // stopScroll, which starts the current effect's animation; a longer press on a
                    // non-local book notifies the loader, calls startScroll and refreshes ads. The
                    // gesture ends here, skipping the turnPending handling.
                    if (Math.abs(epX - downX) < 10 && Math.abs(epY - downY) < 10) {
                        if (time - downTime < 1000) {
                            stopScroll();
                        } else if (!book.isLocalFile) {
                            pageLoader.onPageClick();
                            startScroll();
                            refreshAds();
                        }
                        postInvalidate();
                        break;
                    }
                    // After a real drag the animation is started, and if the last move still
                    // headed toward the edge on a non-local book, the loader is notified and ads
                    // are refreshed as for a long press.
                    stopScroll();
                    if (turnPending) {
                        if (!book.isLocalFile) {
                            pageLoader.onPageClick();
                            startScroll();
                            refreshAds();
                            postInvalidate();
                        }
                    } else {
                        postInvalidate();
                    }
                    turnPending = false;
                    centerTapped = false;
                }
                break;
        }

        return true;
    }

    public void refreshAd() {
        Timber.d("uuuuuuu drawAd pageInfo" + pageLoader.getPageInfo());
        // Acts only when loaded and on an ad page: redraws nextCanvas and posts an AutoFlipTask.
        // The delay grows by 500 ms per call, so successive calls post after 500, 1000 and 1500
        // ms; any other page resets it to 0.
        if (!loaded || (!pageLoader.getPageInfo().isAdPage())) {
            adDelay = 0;
            return;
        }
        pageLoader.drawPage(nextCanvas);
        postInvalidate();
        postDelayed(new AutoFlipTask(this), adDelay += 500);
        Timber.d("drawAd");
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each computeScroll pass from the framework lets the current effect advance its own
        // scroll.
        pageAnimation.advanceScroll();
    }

    public void redrawAd() {
        // Unlike refreshAd, redraws an ad page once without posting anything or changing a delay.
        if (loaded && pageLoader.getPageInfo().isAdPage()) {
            pageLoader.drawPage(nextCanvas);
            postInvalidate();
        }
    }

    public void refreshSmallAd() {
        Timber.d("uuuuuuu drawAdSmall" + loaded + "===" + pageLoader.getPageInfo() + "===" + pageLoader.getPageInfo().isSmallAdPage());
        // Same scheme as refreshAd for small-ad pages, posting a ComputeScrollTask with
        // smallAdDelay growing by 500 ms.
        if (!loaded || (!pageLoader.getPageInfo().isSmallAdPage())) {
            smallAdDelay = 0;
            return;
        }
        pageLoader.drawPage(nextCanvas);
        postInvalidate();
        postDelayed(new ComputeScrollTask(this), smallAdDelay += 500);
        Timber.d("drawAdSmall");
    }

    public void goNextPage() {
        // Turns forward with no animation; both canvases are redrawn only on LOAD_SUCCESS when
        // loaded, and other statuses leave the screen as it is.
        BookStatus status = pageLoader.nextPage();
        if (status == BookStatus.NO_NEXT_PAGE) {
            ToastHelper.showShortCached("没有下一页啦");
            return;
        } else if (status == BookStatus.LOAD_SUCCESS && loaded) {
            pageLoader.drawPage(curCanvas);
            pageLoader.drawPage(nextCanvas);
            postInvalidate();
        }
    }

    public void refreshAds() {
        // Small-ad pages are checked before full-ad pages; each posts its task with the delay
        // grown by 100 ms, giving 100, 200, 300 ms. Any other case resets adDelay only and leaves
        // smallAdDelay as it is.
        if (loaded && pageLoader.getPageInfo().isSmallAdPage()) {
            pageLoader.drawPage(nextCanvas);
            postInvalidate();
            postDelayed(new ComputeScrollRunnable(this), smallAdDelay += 100);
            Timber.d("drawAdSmall");
        } else if (loaded && (pageLoader.getPageInfo().isAdPage())) {
            pageLoader.drawPage(nextCanvas);
            postInvalidate();
            postDelayed(new AutoFlipRunnable(this), adDelay += 100);
            Timber.d("drawAd");
        } else {
            adDelay = 0;
        }
    }

    public String getHeadLine() {
        String headline = pageLoader.getHeadLine();
        // Every '@' is removed from the loader's headline.
        return headline.replaceAll("@", "");
    }

    public int[] getReadPos() {
        return pageLoader.getReadPos();
    }

    public void goPrePage() {
        BookStatus status = pageLoader.prePage();
        if (status == BookStatus.NO_PRE_PAGE) {
            ToastHelper.showShortCached("没有上一页啦");
            return;
        } else if (status == BookStatus.LOAD_SUCCESS && loaded) {
            pageLoader.drawPage(curCanvas);
            pageLoader.drawPage(nextCanvas);
            postInvalidate();
        }
    }

    public synchronized void refresh() {
        // resetTouchPoint runs before the reload, and the page is redrawn into both canvases only
        // when loaded.
        resetTouchPoint();
        pageLoader.reloadPage();
        if (loaded) {
            pageLoader.drawPage(curCanvas);
            pageLoader.drawPage(nextCanvas);
            postInvalidate();
        }
    }

    protected void resetTouchPoint() {
        // Settings changes call this before redrawing: it moves the touch point to (0.1, 0.1),
        // clears offsetX and drags the current effect there.
        touchPoint.x = 0.1f;
        touchPoint.y = 0.1f;
        offsetX = 0;
        dragTo(touchPoint.x, touchPoint.y);
    }

    public void cancelTouch() {
        resetTouchPoint();
    }

    //开始滑动
    protected void startScroll() {
        // startScroll asks the manager to abort the turn, while stopScroll below asks it to start
        // its animation.
        pageAnimation.abortPage();
    }

    protected void stopScroll() {
        pageAnimation.startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the loader and both bitmaps when the view leaves the window; the isRecycled
        // checks and nulling keep a second detach from recycling a bitmap twice, and every effect
        // is destroyed last.
        if (pageLoader != null) {
            pageLoader.recycle();
        }
        if (null != curBitmap && !curBitmap.isRecycled()) {
            curBitmap.recycle();
            curBitmap = null;
            Timber.a("mCurPageBitmap recycle", new Object[0]);
        }
        if (null != nextBitmap && !nextBitmap.isRecycled()) {
            nextBitmap.recycle();
            nextBitmap = null;
            Timber.a("mNextPageBitmap recycle", new Object[0]);
        }
        pageAnimation.destory();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Timber.d("uuuuuuu readView drawAd");
        // prepareDraw calls finishAnimation on the current effect first; the layer calls then
        // follow in order, so drawAnimation paints last.
        prepareDraw();
        drawCurrentPage(canvas);
        drawNextPage(canvas);
        drawAdOverlay(canvas);
        drawAnimation(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Main touch handler. Down classifies the touch, the first move beyond 10 px turns one
        // page, and up chooses between a curl-mode control, a menu callback and finishing a turn.
        if (menuTouched) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = (int) event.getX();
                downY = (int) event.getY();
                touchPoint.x = downX;
                touchPoint.y = downY;
                startX = downX;
                startY = downY;
                offsetX = 0;
                canTurn = true;
                // In curl mode the down skips redrawing and instead pauses the curl effect.
                if (!pageAnimation.isAnimating()) {
                    pageLoader.drawPage(curCanvas);
                }
                if (pageAnimation.isAnimating()) {
                    pageAnimation.startFlip();
                } else if (pageLoader.isLeftButtonHit(startX, startY)) {
                    leftTouched = true;
                    centerTapped = false;
                    menuTouched = false;
                    rightTouched = false;
                } else if (pageLoader.isRightButtonHit(startX, startY)) {
                    rightTouched = true;
                    centerTapped = false;
                    menuTouched = false;
                    leftTouched = false;
                } else {
                    menuTouched = false;
                    centerTapped = false;
                    rightTouched = false;
                    leftTouched = false;
                }
                // a touch in the middle third of the page, outside the menu area, counts as a center tap
                if (!pageLoader.isMenuHit(startX, startY)
                        && startX >= screenWidth / 3 && startX <= (screenWidth * 2 / 3)
                        && startY >= screenHeight / 3 && startY <= (screenHeight * 2 / 3)) {
                    // With a 1080 x 1920 screen the centre box is x 360 to 720 and y 640 to 1280;
                    // a hit there overrides any button flag set above.
                    centerTapped = true;
                    menuTouched = false;
                    rightTouched = false;
                    leftTouched = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int hisX = (int) event.getX();
                int hisY = (int) event.getY();
                moveX = event.getX();
                moveY = event.getY();
                // Every move is checked, but canTurn still allows one turn per gesture; at either
                // end of the book a toast shows and the event is still treated as handled.
                if (canTurn && Math.abs(startX - hisX) > 10) {
                    canTurn = false;
                    if (startX < moveX) {
                        //左到右翻页
                        BookStatus status = pageLoader.prePage();
                        if (status == BookStatus.NO_PRE_PAGE) {
                            ToastHelper.showShortCached("没有上一页啦");
                            return true;
                        } else if (status == BookStatus.LOAD_SUCCESS) {
                            abortPage();
                            pageLoader.drawPage(nextCanvas);
                        } else {
                            return false;
                        }
                    } else {
                        //右到左翻页
                        BookStatus status = pageLoader.nextPage();
                        if (status == BookStatus.NO_NEXT_PAGE) {
                            ToastHelper.showShortCached("没有下一页啦");
                            return true;
                        } else if (status == BookStatus.LOAD_SUCCESS) {
                            abortPage();
                            pageLoader.drawPage(nextCanvas);
                        } else {
                            return false;
                        }
                    }
                    callback.onDestroy();
                    setPageBitmaps(curBitmap, nextBitmap);
                }
                turnPending = (startX < screenWidth / 2 && hisX < touchPoint.x) || (startX > screenWidth / 2 && hisX > touchPoint.x);
                touchPoint.x = hisX;
                touchPoint.y = hisY;
                float pagX = touchPoint.x;
                // Same mirroring as handleTouch, but only x is changed and y stays the finger
                // position.
                if (Math.abs(downX - hisX) > 10) {
                    if (downX < screenWidth / 2 && downX > moveX) {
                        touchPoint.x = screenWidth - Math.abs(downX - hisX);
                        startX = screenWidth - 10;
                    } else if (downX >= screenWidth / 2 && downX < moveX) {
                        touchPoint.x = Math.abs(downX - hisX);
                        startX = 10;
                    }
                    dragTo(startX, startY);
                }
                // The curl effect gets the unmirrored x and the vertical change since the previous
                // move.
                if (pageAnimation.isAnimating()) {
                    pageAnimation.dragTo(pagX, hisY - downY);
                    downY = hisY;
                }
                offsetX = touchPoint.x - startX;
                postInvalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                long time = System.currentTimeMillis();
                upX = event.getX();
                upY = event.getY();
                int epX = (int) event.getX();
                int epY = (int) event.getY();
                tapped = false;
                // A tap is a release within 5 px of startX and startY, and a drag may already have
                // moved startX to 10 or screenWidth - 10; the effect is then dragged back to the
                // start point.
                if (Math.abs(epX - startX) < 5 && Math.abs(epY - startY) < 5) {
                    tapped = true;
                    dragTo(startX, startY);
                }
                // In curl mode a tap shows the curl effect's cancel dialog and any other release
                // resumes its animation.
                if (pageAnimation.isAnimating()) {
                    if (tapped) {
                        pageAnimation.stopFlip();
                    } else {
                        pageAnimation.startAnimation();
                    }
                } else {
                    // A tap in the middle fifth of the width (432 to 648 on a 1080 px screen, by
                    // integer division) or on a side button resets the touch point and turns no
                    // page: the centre box calls onDetached, the left button onPageSelected with
                    // the current chapter, the right button onResume, and other taps in that band
                    // only reset.
                    if (tapped && ((startX > screenWidth / 5 * 2 && startX < screenWidth / 5 * 3) || (leftTouched || rightTouched))) {
                        resetTouchPoint();
                        if (centerTapped) {
                            callback.onDetached();
                        } else if (leftTouched) {
                            callback.onPageSelected(pageLoader.getCurChapter());
                        } else if (rightTouched) {
                            callback.onResume();
                        }
                        return false;
                    }
                    // From here the up handling matches handleTouch, except releaseTouch is not
                    // called.
                    if (canTurn) {
                        if (startX < screenWidth / 2) {
                            BookStatus status = pageLoader.prePage();
                            if (status == BookStatus.NO_PRE_PAGE) {
                                ToastHelper.showShortCached("没有上一页啦");
                                return false;
                            } else if (status == BookStatus.LOAD_SUCCESS) {
                                abortPage();
                                pageLoader.drawPage(nextCanvas);
                            } else {
                                return false;
                            }
                        } else if (startX >= screenWidth / 2) {
                            BookStatus status = pageLoader.nextPage();
                            if (status == BookStatus.NO_NEXT_PAGE) {
                                ToastHelper.showShortCached("没有下一页啦");
                                return false;
                            } else if (status == BookStatus.LOAD_SUCCESS) {
                                abortPage();
                                pageLoader.drawPage(nextCanvas);
                            } else {
                                return false;
                            }
                        }
                        callback.onDestroy();
                        setPageBitmaps(curBitmap, nextBitmap);
                    }
                    if (Math.abs(epX - downX) < 10 && Math.abs(epY - downY) < 10) {
                        if (time - downTime < 1000) {
                            stopScroll();
                        } else if (!book.isLocalFile) {
                            pageLoader.onPageClick();
                            startScroll();
                            refreshAds();
                        }
                        postInvalidate();
                        break;
                    }
                    stopScroll();
                    if (turnPending) {
                        if (!book.isLocalFile) {
                            pageLoader.onPageClick();
                            startScroll();
                            refreshAds();
                            postInvalidate();
                        }
                    } else {
                        postInvalidate();
                    }
                    turnPending = false;
                    centerTapped = false;
                }
        }

        return true;
    }

    public void setAim(int which) {
        // which is one of PageAnimationManager's MODE_ codes.
        pageAnimation.setMode(which);
    }

    public void setBattery(int strLevel) {
        pageLoader.setBattery(strLevel);
        // The new battery level is drawn at once only when loaded and outside curl mode.
        if (loaded && !pageAnimation.isAnimating()) {
            pageLoader.drawPage(curCanvas);
            postInvalidate();
        }
    }

    public void setBook(BookListsBean book) {
        this.book = book;
        this.bookId = book._id;
        if (pageLoader != null) {
            pageLoader.setBook(book);
        }
    }

    public synchronized void setFontSize(int fontSize) {
        resetTouchPoint();
        pageLoader.setTextSize(fontSize);
        if (loaded) {
            pageLoader.drawPage(curCanvas);
            pageLoader.drawPage(nextCanvas);
            // The size is saved to BookCache only when the view is loaded.
            BookCache.getInstance().saveFontSize(fontSize);
            postInvalidate();
        }
    }

    public synchronized void setLetterSpacing(float spacing) {
        resetTouchPoint();
        pageLoader.setLetterSpacing(spacing);
        if (loaded) {
            pageLoader.drawPage(curCanvas);
            pageLoader.drawPage(nextCanvas);
            postInvalidate();
        }
    }

    public void setPosition(int[] pos) {
        // pos is {chapter, startPos, endPos}; a 0 result reports the chapter through
        // onProgressChanged instead of drawing, and loaded is not checked.
        int result = pageLoader.openBook(pos[0], new int[]{pos[1], pos[2]});
        if (result == 0) {
            callback.onProgressChanged(pos[0]);
            return;
        } else {
            pageLoader.drawPage(curCanvas);
            postInvalidate();
        }
    }

    public synchronized void setTextColor(int myTextColor, int myBgColor) {
        resetTouchPoint();
        pageLoader.setTextColor(myTextColor, myBgColor);
        if (loaded) {
            pageLoader.drawPage(curCanvas);
            pageLoader.drawPage(nextCanvas);
            postInvalidate();
        }
    }

    public void setTheme(int colorType) {
        pageAnimation.setDirection(colorType);
    }

    protected void drawNextPage(Canvas canvas) {
        pageAnimation.drawAdOverlay(canvas);
    }

    protected void drawAdOverlay(Canvas canvas) {
        pageAnimation.drawNextPage(canvas);
    }

    public synchronized void initReadPos(int themeId, int chapter) {
        // Chapter 0 means resume from the BookCache position; any other chapter opens at {0, 0}. A
        // 0 result from openBook reports progress and leaves loaded false so a later call can
        // retry; otherwise onLoadSuccess fires and the page is drawn. An exception is ignored and
        // still sets loaded.
        if (!loaded) {
            try {
                pageLoader.setBgBitmap(ReadTheme.createThemeBitmap(themeId));
                pageLoader.setTextColor(ReadTheme.getTextColor(themeId), ReadTheme.getTextColor(themeId));
                if (chapter == 0) {
                    int[] readPos = BookCache.getInstance().getReadPos(bookId);
                    int result = pageLoader.openBook(readPos[0], new int[]{readPos[1], readPos[2]});
                    Timber.c("上次阅读位置：chapter=" + readPos[0] + " startPos=" + readPos[1] + " endPos=" + readPos[2]);
                    if (result == 0) {
                        callback.onProgressChanged(readPos[0]);
                        return;
                    } else {
                        callback.onLoadSuccess();
                    }
                } else {
                    if (pageLoader.openBook(chapter, new int[]{0, 0}) == 0) {
                        callback.onProgressChanged(chapter);
                        return;
                    } else {
                        callback.onLoadSuccess();
                    }
                }
                pageLoader.drawPage(curCanvas);
                postInvalidate();
            } catch (Exception e) {
            }
            loaded = true;
        }
    }

    public boolean interceptTouch(MotionEvent event) {
        // In curl mode returns false and leaves menuTouched as it was. Otherwise each action
        // recomputes menuTouched from a menu hit test on the truncated coordinates, and while it
        // is true onTouchEvent hands events to the superclass.
        if (pageAnimation.isAnimating()) {
            return false;
        }
        switch (event.getAction()) {
            default:
                menuTouched = pageLoader.isMenuHit((float) ((int) event.getX()), (float) ((int) event.getY()));
                break;
        }
        return menuTouched;
    }

    protected void drawAnimation(Canvas canvas) {
        pageAnimation.drawAnimation(canvas);
    }

    protected void dragTo(float touchX, float touchY) {
        pageAnimation.dragTo(touchX, touchY);
    }

    protected void abortPage() {
        // Resets the current effect; in curl mode the manager also switches back to the stored
        // mode.
        pageAnimation.resetPage();
    }

    protected void setPageBitmaps(Bitmap bg, Bitmap nextBg) {
        pageAnimation.setPageBitmaps(bg, nextBg);
    }

    protected void drawCurrentPage(Canvas canvas) {
        pageAnimation.drawCurrentPage(canvas);
    }

    protected void prepareDraw() {
        pageAnimation.finishAnimation();
    }

    public void jumpToChapter(int index) {
        // Index 0 is replaced by the chapter saved in BookCache. The chapter opens at its start
        // and both canvases are redrawn even before loaded is set, without checking the openBook
        // result.
        if(index == 0){
            index = BookCache.getInstance().getReadPos(bookId)[0];
        }
        pageAnimation.setChapterIndex(index);
        resetTouchPoint();
        pageLoader.openBook(index, new int[]{0, 0});
        pageLoader.drawPage(curCanvas);
        pageLoader.drawPage(nextCanvas);
        postInvalidate();
    }


}
