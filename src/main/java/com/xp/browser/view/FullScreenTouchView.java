/*
 * Touch-catching view for full-screen mode. It attaches a FullScreenTouchListener built with this
 * view, caches the screen size, and keeps saved bounds that restoreLayout re-applies with
 * layout(). A configuration change rereads the screen size, reapplies the right and bottom margins
 * from dimension resources, clears the bounds and sets a flag, so the next restoreLayout call only
 * clears that flag. exitFullScreen turns the title-bar setting back on, clears the current web
 * tab's scroll-stopped state and shows the bottom bar.
 */
package com.xp.browser.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.xp.browser.R;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.content.BrowserUi;
import com.xp.browser.utils.SettingsStore;

/**
 * 全屏模式下使用的触摸View.
 */
public class FullScreenTouchView extends View {

    private static final int DEFAULT_SIZE = 10;
    /**
     * Screen size in pixels from the display metrics, reread on every configuration change so it
     * follows the new orientation.
     */
    int screenHeight, screenWidth;
    /**
     * Saved layout rectangle, package-visible; all four at 0 means nothing is saved.
     */
    int left, top, right, bottom;
    /**
     * Set by onConfigurationChanged and consumed by the next restoreLayout call.
     */
    private boolean configChanged;
    /**
     * Field initializers run before the constructor body, so init() can attach this listener.
     */
    private OnTouchListener touchListener = new FullScreenTouchListener(this);
    int downX, downY, lastX, lastY;

    public FullScreenTouchView(Context context) {
        super(context);
        init();
    }

    public FullScreenTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FullScreenTouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshForConfiguration(newConfig);
        // The flag is set after the refresh, so the next restoreLayout skips even though the
        // bounds are already zeroed.
        configChanged = true;
    }

    public void setViewVisibility(int vis) {
        setVisibility(vis);
    }

    /**
     * 重置view位置信息.
     */
    private void resetBounds() {
        left = 0;
        top = 0;
        bottom = 0;
        right = 0;
    }

    final void exitFullScreen() {
        BrowserUi cc = BrowserController.getInstance().getContentController();
        SettingsStore.setTitleBarShow(true);
        resetTabFullScreen();
        cc.showBottomBar();
    }

    private void init() {
        readScreenSize();
        setOnTouchListener(touchListener);
    }

    private void readScreenSize() {
        screenHeight = PlatformHelper.getDisplayMetrics().heightPixels;
        screenWidth = PlatformHelper.getDisplayMetrics().widthPixels;
    }

    /**
     * Bounds count as empty only when every edge is 0, as left by resetBounds(), so a saved
     * rectangle with left or top at 0 is still re-applied.
     */
    private boolean hasEmptyBounds() {
        return left == 0 && top == 0 && right == 0 && bottom == 0;
    }

    private void refreshForConfiguration(Configuration newConfig) {
        readScreenSize();
        updateMargins();
        // Bounds are cleared last, so a rectangle saved in the old orientation is never laid out
        // again.
        resetBounds();
    }

    private void updateMargins() {
        // Assumes the parent is a RelativeLayout and that layout params already exist; otherwise
        // this cast or the field writes throw.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.rightMargin = getDimensionPixels(R.dimen.full_screen_touch_margin_right);
        layoutParams.bottomMargin = getDimensionPixels(R.dimen.full_screen_touch_margin_bottom);
        this.setLayoutParams(layoutParams);
    }

    private int getDimensionPixels(int pixels) {
        // getDimension returns a float pixel value; the cast truncates it, e.g. 12.75 becomes 12.
        return (int) BrowserController.getInstance().getActivity()
                .getResources().getDimension(pixels);
    }

    private void resetTabFullScreen() {
        Tab tab = BrowserController.getInstance().getCurrentTab();
        // Only web tabs have the scroll-stopped flag cleared; other tab types are left as they
        // are.
        if (tab != null && tab instanceof WebTab) {
            ((WebTab) tab).setScrollStopped(false);
        }
    }

    /**
     * 配置变化后的第一次调用只清除标记,之后按保存的位置重新layout
     */
    public void restoreLayout() {
        if (configChanged) {
            configChanged = false;
            return;
        }

        // With nothing saved, layout(0, 0, 0, 0) would shrink the view to zero size, so it is
        // skipped.
        if (hasEmptyBounds()) {
            return;
        }
        layout(left, top, right, bottom);
    }
}
