/*
 * Places ad views into containers and paints them onto the reading page's canvas. The constructor
 * picks thresholds, screen height and content width from the cached display mode. drawForOffset
 * then compares a touch Y against those thresholds to choose which view to move, draw and
 * reposition. A visibility map holds a flag per view that the hide methods set false and the draw
 * methods set back to true. drawTopView also feeds the AdRefreshRunnable redraw chain through
 * refreshCount, and release stops the timer and empties the containers.
 */
package novel.ui.read;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.x.mvp.BaseApp;
import com.x.mvp.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import novel.manager.BookCache;
import novel.manager.ReadTaskManager;
import novel.utils.ScreenUtils;
import novel.read.widget.page.PageView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;
import service.entity.ADConfig;

public class ReadAdManager {

    FrameLayout.LayoutParams topLayoutParams;
    FrameLayout.LayoutParams rightLayoutParams;
    private List<? extends View> topViews;
    private List<? extends View> bottomViews;
    private List<? extends View> centerViews;
    /**
     * Keyed by the ad views themselves; a hide call made before a view is assigned stores false
     * under the null key, which HashMap allows.
     */
    private HashMap<View, Boolean> visibilityMap = new HashMap<>();

    View topView;
    View bottomView;
    View centerView;


    int smallMargin = DensityUtil.dip2px(BaseApp.getApplication(), 15);
    int touchOffset = DensityUtil.dip2px(BaseApp.getApplication(), 23);
    /**
     * These field defaults equal mode 0's thresholds; the constructor recomputes them for modes 0
     * and 1.
     */
    int centerThreshold = ScreenUtils.getScreenWidth() / 6;
    int bottomThreshold = ScreenUtils.getScreenWidth() / 2;

    ADConfig adConfig;
    ViewGroup topContainer;
    ViewGroup bottomContainer;
    ViewGroup centerContainer;
    /**
     * 屏幕高度
     */
    int screenHeight = ScreenUtils.getScreenHeight();
    /**
     * 屏幕宽度
     */
    int contentWidth = ScreenUtils.getScreenWidth();

    int topPadding = 0;
    int bottomPadding = 0;
    int centerPadding = 0;
    int rightPadding = 0;
    final int baseCount = 1;
    /**
     * Starts at 1 and is raised by AdRefreshRunnable; both that runnable and drawTopView stop
     * scheduling redraws once it reaches 5.
     */
    int refreshCount = 1;
    Activity activity;
    PageView readView;
    ReadTaskManager taskManager;
    LayoutInflater inflater;
    BookObservableApi adService;
    Subscriber<Long> refreshSubscriber;

    /**
     * Any display mode other than 0 or 1 keeps the field initialisers. On a 1080px-wide screen,
     * mode 0 gives thresholds of 180 and 540, and mode 1 gives 360 and 1080.
     */
    public ReadAdManager(Activity activity, BookObservableApi adService, PageView readView,
                         ADConfig adConfig, ViewGroup topContainer, ViewGroup bottomContainer, ViewGroup centerContainer) {
        this.adConfig = adConfig;
        this.activity = activity;
        this.readView = readView;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.centerContainer = centerContainer;
        this.adService = adService;
        // thresholds depend on the page display mode
        switch (BookCache.getInstance().getDisplayMode()) {
            // Mode 0 subtracts 70dp from the width for content; mode 1 subtracts smallMargin plus
            // 24dp.
            case 0:
                centerThreshold = ScreenUtils.getScreenWidth() / 6;
                bottomThreshold = ScreenUtils.getScreenWidth() / 2;
                screenHeight = ScreenUtils.getScreenHeight();
                contentWidth = ScreenUtils.getScreenWidth() - DensityUtil.dip2px(  BaseApp.getApplication(), 70);
                break;
            case 1:
                centerThreshold = ScreenUtils.getScreenWidth() / 3;
                bottomThreshold = ScreenUtils.getScreenWidth();
                screenHeight = ScreenUtils.getScreenHeight();
                contentWidth = ScreenUtils.getScreenWidth() - smallMargin - ScreenUtils.dpToPxInt(24);
                break;
        }
        inflater = LayoutInflater.from(activity);
    }


    /**
     * Kept in a field so drawTopView and the runnable's own reposting use the same instance.
     */
    Runnable refreshRunnable = new AdRefreshRunnable(this);

    private void restartTimer() {
        // The earlier subscription is cancelled first, so repeated calls do not stack interval
        // streams.
        if (refreshSubscriber != null) {
            refreshSubscriber.unsubscribe();
        }
        refreshSubscriber = createCountDownSubscriber();
        // ticks every 600 seconds
        Observable.interval(600L, 600L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(refreshSubscriber);
    }

    private Subscriber<Long> createCountDownSubscriber() {
        return new CountDownSubscriber(this);
    }


    public void setReadView(PageView readView) {
        this.readView = readView;
    }

    /**
     * A missing tag counts as false; a tag that is not a Boolean makes the cast throw
     * ClassCastException.
     */
    boolean isTagChecked() {
        Object tag = topContainer.getTag();
        return tag != null && (boolean) tag;
    }


    /**
     * Hiding only records false in visibilityMap; the view's Android visibility and parent are
     * left as they are.
     */
    void hideTopView() {
        visibilityMap.put(topView, false);
    }

    void hideBottomView() {
        visibilityMap.put(bottomView, false);
    }

    void hideCenterView() {
        visibilityMap.put(centerView, false);
    }

    void hideAllViews() {
        hideTopView();
        hideBottomView();
        hideCenterView();
    }

    public void cancelTimer() {
        // Does nothing before the first timer exists; after unsubscribing, the old subscriber
        // stays in the field.
        if (refreshSubscriber != null) {
            refreshSubscriber.unsubscribe();
        }
    }

    FrameLayout.LayoutParams getTopLayoutParams() {
        if (topLayoutParams == null) {
            topLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        }
        return topLayoutParams;
    }

    public void resetViews() {
        hideAllViews();
    }

    /**
     * Sets topMargin to screen width minus margin, so a larger touch Y moves the view up: a width
     * of 1080 and a margin of 700 give 380. The view's params must be MarginLayoutParams or the
     * cast throws.
     */
    private void setTopMargin(int margin, View view) {
        if (view == null)
            return;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        layoutParams.topMargin = ScreenUtils.getScreenWidth() - margin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Only when centerView exists is it marked visible and topContainer painted. While
     * refreshCount is below 5, every call also queues refreshRunnable after 500 ms.
     */
    public void drawTopView(Canvas canvas) {
        if (centerView != null) {
            Boolean visible = visibilityMap.get(centerView);
            if (visible != null && !visible) {
                visibilityMap.put(centerView, true);
            }
            topContainer.draw(canvas);
        }
        if (readView != null) {
            if (refreshCount < 5) {
                readView.postDelayed(refreshRunnable, 500l);
            }
        }
    }

    public void drawBottomView(Canvas canvas) {

        if (bottomView != null) {

            // The target container is cleared and bottomView detached from any old parent before
            // addView, which throws for a view that already has a parent.
            if (centerContainer.getChildCount() > 0) {
                centerContainer.removeAllViews();
            }
            if (bottomView.getParent() != null) {
                ((ViewGroup) bottomView.getParent()).removeView(bottomView);
            }
            centerContainer.addView(bottomView);
            Boolean visible = visibilityMap.get(bottomView);
            if (visible != null && !visible) {
                visibilityMap.put(bottomView, true);
            }
            centerContainer.draw(canvas);
        }

    }

    /**
     * Example in mode 0 on a 1080px-wide screen with touchOffset at 69px: touchY 700 gives offset
     * 631, above 540, so drawCenterView runs. touchY 300 gives 231, above 180, so drawBottomView
     * runs. Offsets of 180 or less draw nothing.
     */
    public void drawForOffset(Canvas canvas, int touchY) {
        int offset = touchY - touchOffset;
        if (offset > bottomThreshold) {
            drawCenterView(canvas);
            setTopMargin(touchY, bottomContainer);
        } else if (offset > centerThreshold) {
            drawBottomView(canvas);
            setTopMargin(touchY, centerContainer);
        }
    }

    /**
     * Same move-and-paint sequence as drawBottomView, but topView goes into bottomContainer.
     */
    public void drawCenterView(Canvas canvas) {
        if (topView != null) {

            if (bottomContainer.getChildCount() > 0) {
                bottomContainer.removeAllViews();
            }
            if (topView.getParent() != null) {
                ((ViewGroup) topView.getParent()).removeView(topView);
            }
            bottomContainer.addView(topView);
            Boolean visible = visibilityMap.get(topView);
            if (visible != null && !visible) {
                visibilityMap.put(topView, true);
            }
            bottomContainer.draw(canvas);
        }
    }


    FrameLayout.LayoutParams createRightLayoutParams(int topMargin) {

        // A new object is built on every call and also cached in rightLayoutParams; the right
        // margin of 15 is in raw pixels.
        rightLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        rightLayoutParams.topMargin = topMargin;
        rightLayoutParams.rightMargin = 15;
        return rightLayoutParams;
    }

    /**
     * Drops the service and activity references and stops the timer before emptying the three
     * containers, which must be non-null here.
     */
    public void release() {
        adService = null;
        activity = null;
        cancelTimer();
        onDestroy();

        if (topContainer.getChildCount() > 0) {
            topContainer.removeAllViews();
        }
        if (bottomContainer.getChildCount() > 0) {
            bottomContainer.removeAllViews();
        }
        if (centerContainer.getChildCount() > 0) {
            centerContainer.removeAllViews();
        }

        removeAllChildViews(topViews);
        removeAllChildViews(bottomViews);
        removeAllChildViews(centerViews);
    }

    private void removeAllChildViews(List<? extends View> views) {
        if (views != null) {
            // The whole parent of each view is emptied, so siblings that share that parent are
            // removed too; null lists are skipped.
            for (View v : views) {
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeAllViews();
                }
            }
        }
    }

    private void onDestroy() {
    }

    public void onOffsetChanged(int verticalOffset) {

    }
}
