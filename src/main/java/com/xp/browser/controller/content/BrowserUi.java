/*
 * Declares what a browser screen layout offers its controllers. This covers access to its top bar,
 * toolbar, center content and root view, and control of the bottom bar, progress bar, fullscreen
 * custom views, tab switcher and crash-recovery page. It also receives activity lifecycle and
 * configuration callbacks. It extends ThemeAware, so every implementation also takes part in theme
 * changes.
 */
package com.xp.browser.controller.content;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

import com.xp.browser.controller.TabController;
import com.xp.browser.controller.ThemeAware;
import com.xp.browser.view.BackgroundRelativeLayout;
import com.xp.browser.view.BrowserCenterView;
import com.xp.browser.view.CrashRecoveryTabInfo;
import com.xp.browser.view.ToolBarView;
import com.xp.browser.view.UrlBarView;

public interface BrowserUi extends ThemeAware {

    /**
     * Shows the crash-recovery page; isCrashRecoveryShown reports whether it is visible.
     */
    void showCrashRecovery();

    ProgressBar getProgressBar();

    void hideCustomView();

    void onTabsChanged();

    boolean isTabListShown();

    /**
     * In PhoneUi this flag is true while the toolbar view is attached to the bottom layout.
     */
    boolean isFullScreen();

    void resetTopView();

    boolean isTabSwitcherActive();

    void showBottomBar();

    void setProgress(int progress);

    /**
     * Hands over a fullscreen view from a WebChromeClient; the callback must be told when the view
     * is hidden.
     */
    void showCustomView(View view, int requestedOrientation,
                        WebChromeClient.CustomViewCallback callback);

    /**
     * PhoneUi creates its switcher on the first call and toggles it on every call.
     */
    void initTabSwitcher(TabController tabController);

    void showCrashRecoveryTabs(CrashRecoveryTabInfo crashRecoveryTabInfo);

    void onMultiWindowModeChanged(boolean isMultiWindowMode);

    boolean handleScrollTouch(MotionEvent event, int lastY, int downY);

    void setNavigationVisible(boolean navigationVisible);

    void setTopBarVisible(boolean visible);

    int getTopViewHeight();

    void showBottomLayout();

    boolean isBottomBarShown();

    BackgroundRelativeLayout getRootView();

    View getView();

    int getToolbarHeight();

    void onTabsPaused();

    void refreshLayout();

    View getCenterContainer();

    boolean isCustomViewShown();

    void hideBottomLayout();

    ViewGroup getCenterLayout();

    UrlBarView getTopView();

    /**
     * Forwarded from the activity so the layout can react to rotation or window-mode changes.
     */
    void onConfigurationChanged(Configuration newConfig);

    void onDestroy();

    void onPause();

    void onResume();

    ToolBarView getToolbar();

    void showProgress();

    void onStop();

    void hideProgress();

    boolean isCrashRecoveryShown();

    void resetScrollState();

    BrowserCenterView getCenterGroup();

    void hideBottomBar();
}
