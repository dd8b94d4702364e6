/*
 * Runs the tab list screen and the transitions in and out of it. open builds a fresh
 * MultiTabScreen from the controller's tabs, adds it to the full-screen frame and plays the shrink
 * animation, whose TransitionCallbackImpl hides the page container and registers the screen for
 * tab selection. Picking the displayed card, pressing back, or capturing a blank entry plays a
 * grow animation whose TabTransitionCallback selects the tab when it starts and calls dismiss when
 * it ends. The hidden flag and tabCount, the current index at open time, are shared with these
 * callbacks and with showCurrentOrCreate.
 */
package com.xp.browser.multitab;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.controller.TabController;
import com.xp.browser.controller.content.BrowserUi;
import com.xp.browser.controller.content.PhoneUi;
import com.xp.browser.multitab.widget.MultiTabScreen;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.ImmersiveStatusBar;
import com.xp.browser.view.Tab;

import java.util.ArrayList;
import java.util.List;

public class MultiTabWindow implements MultiTabOperator{
    public static final int ANIM_DURATION_MS = 500;
    public static final String TAG = "MultiTabWindow";
    public static final int MAX_TABS = 201;
    private static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    private ViewGroup parentView;
    private Context context;
    MultiTabScreen tabScreen;
    private ScaleTransition transition;
    private int tabCount;
    TabController browser;
    ViewGroup container;
    boolean hidden = false;

    public Handler refreshHandler = new CaptureHandler(this);
    private ScaleTransition.TransitionCallback transitionCallback = new TransitionCallbackImpl(this);

    public MultiTabWindow(TabController tabController, PhoneUi browser) {
        this.browser = tabController;
        this.context = tabController.getContext();
        this.container = browser.getCenterLayout();
        this.parentView = browser.getFullScreenFrame();
        this.transition = new ScaleTransition(context, browser);
    }

    private void showCurrentTab() {
        showTab(currentTab(), true);
    }

    private TabThumbnailWindow currentTab() {
        int position = this.tabScreen.getDisplayPosition();
        return this.browser.getTabAt(position);
    }

    /**
     * Copies the tab references into a new list for the screen; a null tab list yields an empty
     * one.
     */
    private List<TabThumbnailWindow> loadTabs() {
        List<TabThumbnailWindow> thumbnails = new ArrayList<>();

        if (this.browser.getTabs() != null) {
            thumbnails.addAll(this.browser.getTabs());
        }

        return thumbnails;
    }

    /**
     * Records the current tab index in tabCount and removes any previous screen before adding the
     * new one, so at most one is attached.
     */
    private void createScreen() {
        tabCount = browser.getCurrentIndex();

        if (this.tabScreen != null) {
            this.parentView.removeView(this.tabScreen);
        }
        this.tabScreen = new MultiTabScreen(context, loadTabs(), tabCount);
        tabScreen.setMultiTabOperatorCallBack(this);
        this.parentView.addView(this.tabScreen, MATCH_PARENT_PARAMS);
    }

    private boolean noTabsLeft() {
        return this.browser.getTabs() == null || this.browser.getTabs().size() == 0;
    }

    /**
     * Clears the tab select listener set by TransitionCallbackImpl, hides the screen and the
     * frame, and sets hidden so a late open callback keeps the page container visible.
     */
    private void dismiss() {
        this.browser.setTabSelectListener(null);
        this.tabScreen.onAnimationFinished();
        this.tabScreen.setVisibility(View.GONE);
        this.parentView.setVisibility(View.GONE);
        this.hidden = true;
    }

    private boolean isDarkTheme() {
        return false;
    }

    private void updateBackground() {
        int backgroundColor = AppUiUtils.getAppColor(R.color.multi_tab_background);
        if (isDarkTheme()) {
            backgroundColor = AppUiUtils.getAppColor(R.color.multi_tab_background_dark);
        }
        this.parentView.setBackgroundColor(backgroundColor);
    }

    /**
     * hidden is cleared before the screen is built and the animation starts, so
     * TransitionCallbackImpl.onFinished hides the page container and hooks up the new screen.
     */
    final void showTabs() {
        this.hidden = false;
        clearPendingState();
        createScreen();
        applyTheme();
        this.transition.playOpen(this.transitionCallback);
    }

    private void notifyController() {
        BrowserUi controller = BrowserController.getInstance().getContentController();
        if (controller != null) {
            controller.refreshLayout();
        }
    }

    public void open() {
        showTabs();
        ImmersiveStatusBar.applyToRootView(true, R.color.multi_tab_background);
    }

    /**判断是否显示
     * @return
     */
    public boolean isVisible() {
        return this.tabScreen != null && this.tabScreen.getVisibility() == View.VISIBLE;
    }

    //如果当前列表显示位置,等于显示的位置
    private boolean isDisplayPosition(int position) {
        return position == this.tabScreen.getDisplayPosition();
    }

    private boolean isBlankTab(int position) {
        return this.tabScreen.getTab(position) instanceof BlankTabEntry;
    }

    /**
     * Grows the tab's cached thumbnail from scale 0, with fromPreview set so the cache is cleared
     * and nav buttons updated when it ends; a null tab at that index does nothing.
     */
    private void captureAndShowTab(int position) {
        TabThumbnailWindow thumbEntry = browser.getTabAt(position);
        if (thumbEntry == null) {
            return;
        }
        Bitmap bitmap = thumbEntry.getCachedThumbnail();
        this.transition.playWithBitmap(new TabTransitionCallback(thumbEntry, true), bitmap, true);
    }

    @Override
    public void onNewTab() {
        // Adds the new home tab, resets the home page and appends a blank placeholder for it. The
        // list stays open.
        ShortCutManager.getInstance().hide();
        this.browser.createHomeTab();
        this.browser.resetNavigationPage();
        BlankTabEntry blank = new BlankTabEntry(this.browser);
        this.tabScreen.addTab(blank);
        ImmersiveStatusBar.applyToRootView(false, -1);
    }

    //关闭Tab操作
    @Override
    public void onTabClose(int position) {
        // The controller closes the tab before the screen drops its entry; if that was the last
        // tab, a new home tab is added at once, so the list is not left empty.
        Tab currentTab = this.browser.getTabAt(position);
        this.browser.closeTab(currentTab);
        this.browser.updateTabCount();
        this.tabScreen.onTabRemoved(position);
        if (noTabsLeft()) {
            onNewTab();
        }
    }

    @Override
    public void onTabCapture(int position) {
        // Only a BlankTabEntry at this position in the screen starts the animation; other entries
        // are ignored.
        if (isBlankTab(position)) {
            captureAndShowTab(position);
            notifyController();
        }
    }

    /**
     * Without animation, selects the tab at tabCount, or the displayed tab if that index holds
     * none, then dismisses. Skipped when the list is hidden or was never built.
     */
    public void showCurrentOrCreate() {
        if (!this.hidden && this.tabScreen != null) {
            TabThumbnailWindow tabWindow = this.browser.getTabAt(tabCount);
            showTab(tabWindow == null ? currentTab() : tabWindow, false);
            DialogUtil.dismissCloseAllTabsDialog();
        }
    }

    public boolean closeIfVisible() {
        return dismissIfVisible();
    }

    //空方法
    public void onPause() {
    }

    public void applyTheme() {
        updateBackground();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {

    }

    @Override
    public void onTabClick(int selectedIndex) {
        // Tapping the centered card opens it; tapping another only scrolls it into place. E.g.
        // with card 2 displayed, tapping 2 opens tab 2, tapping 3 scrolls to 3.
        if (isDisplayPosition(selectedIndex)) {
            animateTo(this.browser.getTabAt(selectedIndex));
            ImmersiveStatusBar.applyToRootView(false, -1);
        } else {
            this.tabScreen.scrollToPosition(selectedIndex);
        }
    }

    @Override
    public boolean dismissIfVisible() {
        if (!isVisible()) {
            return false;
        }
        showCurrentTab();
        return true;
    }

    /**
     * With animation the switch is left to the transition callbacks; without it the tab is
     * selected, the page shown and the list dismissed at once. A null tab returns early on both
     * paths.
     */
    private void showTab(TabThumbnailWindow tw, boolean shouldAnimate) {
        ImmersiveStatusBar.applyToRootView(false, -1);
        if (shouldAnimate) {
            animateTo(tw);
            return;
        }
        if (tw == null) {
            return;
        }
        this.browser.selectTabQuietly((Tab) tw);
        this.container.setVisibility(View.VISIBLE);
        dismiss();
    }

    private void animateTo(TabThumbnailWindow entry) {
        if (entry == null) {
            return;
        }
        Bitmap bitmap = entry.getCachedThumbnail();
        this.transition.playWithBitmap(new TabTransitionCallback(entry, false), bitmap, false);
    }

    private void clearPendingState() {
    }

    /**
     * fromPreview marks runs started by onTabCapture, which on finish also clear CacheHelper and
     * update the nav buttons.
     */
    private class TabTransitionCallback implements ScaleTransition.TransitionCallback {
        private TabThumbnailWindow tab;
        private boolean fromPreview;

        public TabTransitionCallback(TabThumbnailWindow entry, boolean fromPreview) {
            this.tab = entry;
            this.fromPreview = fromPreview;
        }

        @Override
        public void onFinished() {
            MultiTabWindow.this.dismiss();
            if (fromPreview && browser != null) {
                CacheHelper.getInstance().clear();
                MultiTabWindow.this.browser.updateNavButtons();
            }
        }

        @Override
        public void onStarted() {
            if (tab != null) {
                MultiTabWindow.this.browser.selectTabQuietly((Tab) tab);
            }
            MultiTabWindow.this.container.setVisibility(View.VISIBLE);
        }
    }
}
