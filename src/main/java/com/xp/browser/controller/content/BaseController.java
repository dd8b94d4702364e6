/*
 * Gives BrowserUi a do-nothing base: every method here returns null, 0 or false, or does nothing.
 * A subclass overrides only the parts of the UI it really has. Until it does, getters such as
 * getToolbar, getRootView or getProgressBar hand callers null, and those callers must cope with
 * that.
 */
package com.xp.browser.controller.content;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

import com.xp.browser.controller.TabController;
import com.xp.browser.view.BackgroundRelativeLayout;
import com.xp.browser.view.ToolBarView;
import com.xp.browser.view.UrlBarView;

public abstract class BaseController implements BrowserUi {
    protected Activity activity;
    protected Context context;

    /**
     * Completion hook with no arguments or result: an implementer learns only that a step has
     * finished.
     */
    public interface Callback2 {
        void onComplete();
    }

    /**
     * The same object is stored as both activity and context, so subclasses that need Activity
     * APIs and those that need only a Context read one instance.
     */
    public BaseController(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public ViewGroup getCenterLayout() {
        return null;
    }

    @Override
    public void refreshLayout() {
    }

    @Override
    public void setProgress(int newProgress) {
    }

    @Override
    public View getCenterContainer() {
        return null;
    }

    /**
     * Reports no toolbar, with height 0; getTopViewHeight below does the same for the top bar.
     */
    @Override
    public int getToolbarHeight() {
        return 0;
    }

    @Override
    public UrlBarView getTopView() {
        return null;
    }

    @Override
    public void setTopBarVisible(boolean visible) {
    }

    @Override
    public void setNavigationVisible(boolean visible) {
    }

    @Override
    public ToolBarView getToolbar() {
        return null;
    }

    @Override
    public BackgroundRelativeLayout getRootView() {
        return null;
    }

    /**
     * Ignores the view and never calls callback.onCustomViewHidden, so isCustomViewShown stays
     * false. A subclass that shows fullscreen content must override this, hideCustomView and
     * isCustomViewShown together.
     */
    @Override
    public void showCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
    }

    @Override
    public void hideCustomView() {
    }

    @Override
    public boolean isCustomViewShown() {
        return false;
    }

    /**
     * Returning false reports the touch as not consumed by scroll handling.
     */
    @Override
    public boolean handleScrollTouch(MotionEvent ev, int offset, int height) {
        return false;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public ProgressBar getProgressBar() {
        return null;
    }

    @Override
    public int getTopViewHeight() {
        return 0;
    }

    public void setBottomBarWrapHeight() {
    }

    @Override
    public void initTabSwitcher(TabController controller) {
    }

    @Override
    public void onTabsPaused() {
    }

    @Override
    public void onTabsChanged() {
    }

    /**
     * Tab switcher, fullscreen, tab list and bottom bar all report false by default, in line with
     * show and hide methods that do nothing.
     */
    @Override
    public boolean isTabSwitcherActive() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isTabListShown() {
        return false;
    }

    @Override
    public void resetTopView() {
    }

    @Override
    public void showBottomBar() {
    }

    @Override
    public void hideBottomBar() {
    }

    @Override
    public boolean isBottomBarShown() {
        return false;
    }

    /**
     * Lifecycle hooks do nothing here; a subclass gets them only by overriding.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void resetScrollState() {
    }
}
