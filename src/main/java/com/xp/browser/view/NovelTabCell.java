/*
 * Tab page that hosts a novel SDK view inside the browser's tab pager. The constructor inflates
 * the layout, sizes a white status-bar strip and posts a task that builds the SDK view one second
 * later. Until that task runs novelView is null, so resume and destroy check for it. The cell has
 * no web view and never reports itself as loading or ready. Theme changes only resolve colours and
 * read the night-mode flag.
 */
package com.xp.browser.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.xp.browser.R;
import com.xp.browser.utils.DeviceUtils;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.TabController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.widget.MainViewPager;

import novel.ui.main.NovelSDKView;

public class NovelTabCell implements WebPageView {
    private static final String TAG = "NovelTabCell";
    private static final int MSG_NOVEL_LOADED = 201;

    private TabController controller;
    private MainViewPager viewPager;
    private View view;
    private View statusBarView;
    /**
     * Created in initView; it holds the delayed attach task so onDestroy can cancel it.
     */
    private Handler handler;
    NovelSDKView novelView;
    Context context;

    /**
     * Back-bar callback given to the SDK view: it asks the browser controller to suspend panels
     * and returns null.
     */
    NovelSDKView.BackBarCallback novelJumpListener = () -> {
        BrowserController.getInstance().suspendPanels();
        return null;
    };

    public NovelTabCell(TabController tabController, MainViewPager viewPager) {
        this.controller = tabController;
        // context is read from the controller before initView, and the attach task later builds
        // the SDK view with it.
        this.context = this.controller.getContext();
        this.viewPager = viewPager;
        initView(tabController);
    }

    private void applySearchBackground() {
        // Resolves the theme colours; the results are not used
        getColorValue(R.color.search_bg);
        if (isNightMode()) {
            getColorValue(R.color.primary_text_color_dark);
        }
    }

    private void updateThemeState() {
        isNightMode();
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    /**
     * Order of steps: theme colours, search background, night background, then night-mode state.
     * Of these, only getColorValue and isNightMode do any work.
     */
    @Override
    public void changeTheme() {
        applyThemeColors();
        applySearchBackground();
        applyNightBackground();
        updateThemeState();
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DeviceUtils.getStubValue(this.context);
    }

    @Override
    public void onDestroy() {
        // novelView is null until the delayed attach task has run, so destroy before that only
        // cancels the pending task.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (this.novelView != null) {
            this.novelView.unsubscribe();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        if (this.novelView != null) {
            this.novelView.onResumeRefresh();
        }
    }

    private void initView(TabController tabController) {
        this.view = LayoutInflater.from(tabController.getContext())
                .inflate(R.layout.layout_novel_tab_cell, (ViewGroup) null);

        this.statusBarView = this.view.findViewById(R.id.status_bar_view_layout);
        this.statusBarView.setBackgroundResource(R.color.white);

        ViewGroup.LayoutParams statusBarParams = this.statusBarView.getLayoutParams();
        // The strip's height is fixed to the status bar height reported by DeviceUtils.
        statusBarParams.height = DeviceUtils.getStatusBarHeight();
        this.statusBarView.setLayoutParams(statusBarParams);

        FrameLayout frameLayout = this.view.findViewById(R.id.layout_novel);

        // Initialize novel SDK after delay
        this.handler = new Handler();
        // The no-argument Handler is bound to the constructing thread's Looper, so the attach task
        // runs on that thread after 1000 ms unless onDestroy removes it first.
        this.handler.postDelayed(new NovelSdkAttachTask(this, frameLayout), 1000L);

        // initNovelContent runs at once, before the SDK view exists.
        initNovelContent();
    }

    /**
     * Uses Resources.getColor(int), which resolves the colour without a theme.
     */
    private int getColorValue(int colorRes) {
        return this.context.getResources().getColor(colorRes);
    }

    private void applyNightBackground() {
    }

    private void applyThemeColors() {
    }

    private void initNovelContent() {
    }

    @Override
    public void setEditing(boolean editing) {
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isPageReady() {
        return false;
    }

    @Override
    public WebView getWebView() {
        return null;
    }

    @Override
    public void onLowMemory() {
    }
}
