package com.xp.browser.view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.xp.browser.utils.Logger;
import com.xp.browser.viewobserver.MainViewPagerChangedObservable;
import com.xp.browser.viewobserver.ProcessViewChangedObserver;
import com.xp.browser.viewobserver.ViewChangedObservableManager;

/**
 * The top of the home page: the search box over the hot sites. Its fields are bound by
 * NavPagerTopContainer_ViewBinding; it moves with the main pager (PagerHorizontalScrollObserver,
 * SearchPagerScrollObserver) and resets itself once laid out (NavPagerTopPreDrawListener).
 */
public class NavPagerTopContainer {

    /** Heights shared with the scroll observers, measured once the layout is drawn. */
    public static int searchLayoutAndHotsiteLayoutHeight;
    public static int searchLayoutToolbarHeight;
    public static int expandedHeight;
    public static int collapsedHeight;

    View mSearchRootView;
    View mWhite_bg;
    View searchLayout;
    View mBlueTop;
    View mInputLayout;
    View mInputSearchLayout;
    View mInputSearchLayoutBgView;
    View mBlueLayoutBg;
    View mSearchLayoutBg;
    View mNewsTitleLayout;
    View mTitleDarkShadow;
    View mTitleShadowTop;
    View mTitleShadowBottom;
    SearchLayout mSearchLayout;
    View searchBottomDivider;

    final View topLayout;
    final View topOverlay;
    int marginTop;
    int inputMarginTop;

    private final ProcessViewChangedObserver horizontalObserver = new PagerHorizontalScrollObserver(this);
    private final ProcessViewChangedObserver searchObserver = new SearchPagerScrollObserver(this);

    public NavPagerTopContainer(View topLayout, View topOverlay) {
        this.topLayout = topLayout;
        this.topOverlay = topOverlay;
        ButterKnife.bind(this, topLayout);
        MainViewPagerChangedObservable observable =
                ViewChangedObservableManager.getInstance(MainViewPagerChangedObservable.class);
        observable.addObserver(horizontalObserver);
        observable.addObserver(searchObserver);
        searchLayout.getViewTreeObserver().addOnPreDrawListener(new NavPagerTopPreDrawListener(this));
    }

    private static int topMargin(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).topMargin : 0;
    }

    /** Takes the measured heights as the expanded state; the collapsed one keeps the toolbar. */
    void resetLayout() {
        marginTop = topMargin(mBlueTop);
        inputMarginTop = topMargin(mInputLayout);
        searchLayoutToolbarHeight = mInputLayout.getHeight();
        expandedHeight = searchLayout.getHeight();
        collapsedHeight = searchLayoutToolbarHeight + marginTop + inputMarginTop;
        searchLayoutAndHotsiteLayoutHeight = expandedHeight + HotSiteCenterPanel.centerHeight;
        ViewGroup.LayoutParams params = topLayout.getLayoutParams();
        params.height = searchLayoutAndHotsiteLayoutHeight;
        topLayout.setLayoutParams(params);
        Logger.debug("NavPagerTopContainer", "resetLayout " + searchLayoutAndHotsiteLayoutHeight);
    }
}
