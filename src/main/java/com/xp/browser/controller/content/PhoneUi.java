/*
 * Builds and drives the phone browser screen. It inflates the phone_ui layout, pins the URL bar to
 * the top of the center content and docks the toolbar in the bottom layout. It then sets the
 * center layout's margins so page content sits between the two bars. Tab queries, margins and tab
 * restore go through the BrowserController singleton, and the progress bar is looked up on the
 * current tab each time it is used. Fullscreen web video is placed in a touch-absorbing black
 * frame on the window's decor view, and the orientation and system bars are saved before it is
 * shown and restored when it is hidden.
 */
package com.xp.browser.controller.content;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.TabController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.controller.settings.WebController;
import com.xp.browser.multitab.MultiTabController;
import com.xp.browser.utils.DeviceUtils;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.view.BackgroundRelativeLayout;
import com.xp.browser.view.BrowserCenterView;
import com.xp.browser.view.CrashRecoveryPage;
import com.xp.browser.view.CrashRecoveryTabInfo;
import com.xp.browser.view.DropDownView;
import com.xp.browser.view.FullScreenTouchView;
import com.xp.browser.view.LYWebView;
import com.xp.browser.view.Tab;
import com.xp.browser.view.ToolBarView;
import com.xp.browser.view.UrlBarView;
import com.xp.browser.view.WebTab;

/**
 * @Description: 手机UI
 */

public class PhoneUi extends BaseController {

    private static final String TAG = "PhoneUi";
    /**
     * Delay in milliseconds before restoreScrollPosition's runnable runs.
     */
    private static final int ANIMATION_DELAY_MS = 200;
    /**
     * Shared by every instance; -1 is MATCH_PARENT for both width and height, used for a custom
     * view and its container.
     */
    protected static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout.LayoutParams(-1, -1);
    protected static final FrameLayout.LayoutParams CENTER_PARAMS = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);

    // 自定义视图的黑色容器，拦截所有触摸事件
    static class BlockingFrameLayout extends FrameLayout {
        public BlockingFrameLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(R.color.black));
        }

        /**
         * Returning true claims any touch the child view leaves unhandled, so it never falls
         * through to the browser views beneath it on the decor view.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    protected BackgroundRelativeLayout rootLayout;
    /**
     * Non-null only while a custom view is shown; it is created in showCustomView and cleared in
     * hideCustomView.
     */
    protected FrameLayout customViewContainer;
    private View contentView;
    private FrameLayout centerLayout;

    private BrowserCenterView centerGroup;
    /**
     * Found by the same id as scrollContent, so both fields refer to one view: the top bar is
     * added to it, and it is the view scrolled back to the top.
     */
    private FrameLayout centerView;
    FrameLayout bottomLayout;
    private FrameLayout scrollContent;
    private UrlBarView topView;
    private ToolBarView toolbar;

    /**
     * Non-null exactly while a custom view is shown; isCustomViewShown and the one-at-a-time check
     * in showCustomView both read it.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private MultiTabController tabSwitcher;
    /**
     * Orientation in force before showCustomView, put back by hideCustomView.
     */
    private int savedOrientation;

    /**
     * Set once in initUi: index 0 is the top bar height including the status bar, index 1 the
     * toolbar height.
     */
    protected int[] margins;
    protected int toolbarHeight = 0;
    protected int topViewHeight = 0;

    private DropDownView dropDownView;

    private CrashRecoveryPage crashRecoveryView;

    private FrameLayout fullScreenFrame;
    private FullScreenTouchView fullScreenTouchView;

    private FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * True while the toolbar view is attached to bottomLayout; addBottomBar sets it, hideBottomBar
     * clears it, and isFullScreen reports it.
     */
    private boolean fullScreen = false;

    /**
     * Reused by setCenterViewMargin on every call instead of a new object each time.
     */
    private FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * this UI.
     */
    private Handler handler = new Handler();

    /**
     * Keeps only the last bar fetched; each progress method looks it up again because the bar
     * belongs to the current tab's container.
     */
    private ProgressBar progressBar;

    public PhoneUi(Activity activity) {
        super(activity);
        // All views are built here, so other methods can rely on contentView, toolbar and topView
        // being set.
        initUi();
    }

    /**
     * Runs last in initUi, after centerView is found. It pins the bar to the top at topViewHeight,
     * then has BrowserController clear its tabs and handle a shown panel.
     */
    private void addTopView() {
        topView = new UrlBarView(context, contentView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, topViewHeight);
        layoutParams.gravity = Gravity.TOP ;
        Log.v(TAG, "PhoneUI addWebViewHead 150mWebBrowserTopView = " +topView.hashCode() );
        centerView.addView(topView.getView(), layoutParams);

        BrowserController.getInstance().clearTabs();

        BrowserController.getInstance().onPanelShown();
    }

    /**
     * Navigation tabs get no margins so their page fills the area; any other tab is inset by the
     * bars.
     */
    private void updateScrollMode() {
        if (BrowserController.getInstance().isNavigationTab()) {
            clearMargins();
        } else {
            updateMargins();
        }
    }

    /**
     * Starts from the settings background color and switches to the dark navigation color in night
     * mode.
     */
    private void updateBackgroundColor() {
        int bgColor = getColor10(R.color.setting_bgcolor);

        if (isNightMode()) {
            bgColor = getColor10(R.color.navigation_page_bg_dark);
        }

        contentView.setBackgroundColor(bgColor);
    }

    private UrlBarView getHeader() {
        return topView;
    }

    /**
     * Returns a new array on each call. For example, a 56 px top bar dimension plus a 24 px status
     * bar and a 48 px toolbar give {80, 48}.
     */
    private int[] getMargins() {
        int[] margins = new int[2];
        margins[0] = topViewHeight;
        margins[1] = toolbarHeight;
        return margins;
    }

    private void onPrepareFullScreen() {
    }

    private Tab getCurrentTab() {
        return BrowserController.getInstance().getCurrentTab();
    }

    /**
     * Null when the controller is missing or the current tab is not a WebTab.
     */
    private LYWebView getCurrentWebView() {
        if (BrowserController.getInstance() == null) {
            return null;
        }

        Tab tab = BrowserController.getInstance().getCurrentTab();
        if (tab != null && tab instanceof WebTab) {
            return (LYWebView) ((WebTab) tab).getWebView();
        }

        return null;
    }

    private void initUi() {
        Log.d(TAG, "init ui");
        // The top bar height includes the status bar height. Both heights must be set before
        // getMargins and the drop-down offset below read them.
        topViewHeight = dimenToPixels(R.dimen.top_view_height) + DeviceUtils.getStatusBarHeight();
        toolbarHeight = dimenToPixels(R.dimen.toolbar_height);
        margins = getMargins();
        contentView = LayoutInflater.from(context).inflate(R.layout.phone_ui, null);
        rootLayout = contentView.findViewById(R.id.main_layout);
        dropDownView = contentView.findViewById(R.id.drop_down_view);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dropDownView.getLayoutParams());
        // Pushes the drop-down view below the top bar by a top margin equal to the bar's height.
        params.setMargins(0, topViewHeight, 0, 0);
        dropDownView.setLayoutParams(params);
        centerView = contentView.findViewById(R.id.layout_center_view);
        centerLayout = contentView.findViewById(R.id.layout_center);
        centerGroup = contentView.findViewById(R.id.layout_center_group);
        bottomLayout = contentView.findViewById(R.id.layout_bottom);
        scrollContent = contentView.findViewById(R.id.layout_center_view);
        // The toolbar must exist before the check below, because showBottomBar attaches its view.
        toolbar = new ToolBarView(context, contentView);
        fullScreenFrame = contentView.findViewById(R.id.fullscreen_frame);
        // When getStubValue returns 1, the toolbar is docked at construction; otherwise it is
        // attached later by a configuration or multi-window change.
        if (1 == DeviceUtils.getStubValue(activity)) {
            showBottomBar();
        }
        addTopView();
    }

    private void initFullScreenMode() {
        Log.v(TAG, "initFullScreenMode 1111");
    }

    private int getColor10(int color) {
        return context.getResources().getColor(color);
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    private void clearMargins() {
        // Layout params are written back only when a margin is non-zero, which avoids a needless
        // relayout; the content is always scrolled back to y = 0.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) centerLayout.getLayoutParams();
        if (layoutParams.bottomMargin != 0 || layoutParams.topMargin != 0) {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            centerLayout.setLayoutParams(layoutParams);
        }

        scrollContent.scrollTo(scrollContent.getScrollX(), 0);
    }

    private void updateMargins() {
        // A stub value of 2 takes the fixed margin path; any other value takes the
        // navigation-aware update.
        if (2 == DeviceUtils.getStubValue(context)) {
            applyDefaultMargins();
        } else {
            updateMargins(false);
        }
    }


    private void addBottomBar() {
        if (fullScreen) {
            return;
        }

        View view = toolbar.getView();
        if (view == null) {
            return;
        }

        fullScreen = true;

        int height = (int) context.getResources().getDimension(R.dimen.toolbar_height);
        // Clearing first keeps at most one toolbar view in the bottom layout.
        bottomLayout.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        layoutParams.height = height;

        // The new height is handed to a runnable posted on bottomLayout, so it runs on the UI
        // thread after this call returns.
        LayoutParamsApplier applier = new LayoutParamsApplier(this, layoutParams);
        bottomLayout.post(applier);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, height);
        bottomLayout.addView(view, params);
    }

    @Override
    public void showCrashRecovery() {
        // The page wrapper is created lazily and shared with showCrashRecoveryTabs, so both act on
        // the same crash_recovery_layout view.
        if (crashRecoveryView == null) {
            crashRecoveryView = new CrashRecoveryPage(contentView.findViewById(R.id.crash_recovery_layout));
        }
        crashRecoveryView.show();
    }

    @Override
    public ProgressBar getProgressBar() {
        // The bar lives in the current tab's web view container, so null comes back when there is
        // no tab or no container.
        WebController controller = BrowserController.getInstance().getCurrentTab();
        if (controller == null || controller.getWebViewContainer() == null) {
            return null;
        }
        return controller.getWebViewContainer().getProgressBar();
    }

    @Override
    public void hideCustomView() {
        // With no custom view shown, there is no callback to notify.
        if (customView == null) {
            return;
        }

        setNavigationVisible(false);

        // Hide the custom view.
        ((FrameLayout) activity.getWindow().getDecorView()).removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        // The web client is told the view is gone only after the container is detached and the
        // fields are cleared, so isCustomViewShown already reads false.
        customViewCallback.onCustomViewHidden();
        activity.setRequestedOrientation(savedOrientation);


        activity.invalidateOptionsMenu();

        // Brings the system bars back after showCustomView hid them.
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

    @Override
    public boolean isTabListShown() {
        // Stays null until initTabSwitcher first runs.
        if (tabSwitcher == null) {
            return false;
        }

        return tabSwitcher.isWindowVisible();

    }

    @Override
    public void changeTheme() {
        // The top bar and toolbar restyle themselves first, then the content background is
        // recolored for the new mode.
        topView.changeTheme();
        toolbar.changeTheme();
        updateBackgroundColor();
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public boolean isTabSwitcherActive() {
        if (tabSwitcher == null) {
            // Before any switcher exists, the base class decides.
            return super.isTabSwitcherActive();
        }

        return tabSwitcher.isShowing();
    }

    @Override
    public void showBottomBar() {
        // An attached toolbar is left as it is; addBottomBar repeats this check and also skips a
        // toolbar that has no view.
        if (fullScreen) {
            return;
        }
        addBottomBar();
    }

    /**
     * Uses application resources rather than the activity context, and getDimensionPixelOffset
     * truncates the value to whole pixels.
     */
    public int dimenToPixels(int dimenId) {
        Resources resources = BrowserApplication.getInstance().getResources();
        return resources.getDimensionPixelOffset(dimenId);
    }


    protected void applyDefaultMargins() {
        // Compares the current margins with margins[0] and margins[1], but writes the toolbar
        // view's measured height as the bottom margin. If the toolbar or its view is null, the
        // bottom margin falls back to 0.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) centerLayout.getLayoutParams();
        int topMargin = margins[0];
        int bottomMargin = margins[1];

        if (layoutParams.bottomMargin != bottomMargin || layoutParams.topMargin != topMargin) {
            layoutParams.topMargin = topMargin;
            try {
                layoutParams.bottomMargin = getToolbar().getView().getHeight();
            } catch (NullPointerException e) {
                layoutParams.bottomMargin = 0;
            }
            centerLayout.setLayoutParams(layoutParams);
            scrollContent.scrollTo(scrollContent.getScrollX(), 0);
        }
    }

    /**
     * 设置中心视图的边距，导航页或新闻页时同时复位顶部栏的位移
     */
    public void setCenterViewMargin() {
        Log.v("LYWebViewTitleHelper", "setCenterViewMargin");
        // Both branches give the center group zero margins. Navigation and news tabs also reset
        // the top bar's vertical offset, and if topView is null the params are not applied at all.
        if (!BrowserController.getInstance().isNavigationTab() && !BrowserController.getInstance().isNewsTab()) {
            centerParams.setMargins(0, 0, 0, 0);
        } else {
            centerParams.setMargins(0, 0, 0, 0);
            if (topView == null) {
                return;
            }
            (topView.getView()).setTranslationY(0);
        }
        centerGroup.setLayoutParams(centerParams);
    }

    @Override
    public int getTopViewHeight() {
        return topViewHeight;
    }

    @Override
    public void showBottomLayout() {
        // Changes only visibility: the toolbar stays attached and fullScreen keeps its value,
        // unlike showBottomBar.
        bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public BackgroundRelativeLayout getRootView() {
        return rootLayout;
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public int getToolbarHeight() {
        return toolbarHeight;
    }

    @Override
    public void onTabsChanged() {

    }

    @Override
    public void onTabsPaused() {

    }

    @Override
    public void refreshLayout() {
        // Recomputes margins for the current tab type, for example after switching between a
        // navigation tab and a web page.
        updateScrollMode();
    }

    @Override
    public boolean isCustomViewShown() {
        return customView != null;
    }

    @Override
    public void hideBottomLayout() {
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public ViewGroup getCenterLayout() {
        return centerLayout;
    }

    @Override
    public UrlBarView getTopView() {
        return topView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        applyConfiguration(newConfig);
        Log.v(TAG, "PreferanceUtil.isTitleBarShow()" + SettingsStore.isTitleBarShow() +
                "BrowserTopView getView = " + topView.getView().hashCode() + "BrowserTopView : " + topView.hashCode());
        // Unless the stub value is 2, the toolbar follows the window mode: it is docked outside
        // multi-window and removed inside it.
        if (2 != DeviceUtils.getStubValue(activity)) {
            if (!BrowserController.getInstance().isInMultiWindow(activity)) {
                Log.d(TAG, "onConfigurationChanged-->showBottomBar");
                showBottomBar();
            } else {
                Log.d(TAG, "onConfigurationChanged-->hideBottomBar");
                hideBottomBar();
            }
        }
        if (toolbar != null) {
            toolbar.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        if (dropDownView != null) {
            dropDownView.release();
        }
        topView.refreshState();
        // activity and context are cleared before the base teardown, so methods that read them
        // must not be called after this.
        activity = null;
        context = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        toolbar.onPause();
        // The switcher is shown on pause and hidden again in onResume.
        if (tabSwitcher != null) {
            tabSwitcher.show();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (topView != null) {
            topView.onResume();
        }
        toolbar.onResume();
        initFullScreenMode();
        if (tabSwitcher != null) {
            tabSwitcher.hide();
        }
        super.onResume();
    }

    @Override
    public ToolBarView getToolbar() {
        return toolbar;
    }

    @Override
    public void showProgress() {
        // Fetched again on each call, so the bar of whichever tab is current is shown.
        progressBar = getProgressBar();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void refreshTopView() {
        if (null != topView) {
            topView.refreshState();
        }
        // Refreshes the top bar's state first, then has the controller restore its tabs.
        BrowserController.getInstance().restoreTabs();
    }

    @Override
    public void hideProgress() {
        progressBar = getProgressBar();
        if (progressBar != null) {
            // Resetting to 0 before hiding means the bar starts empty when it is next shown.
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean isCrashRecoveryShown() {
        // Returns false until showCrashRecovery or showCrashRecoveryTabs has run, because
        // crashRecoveryView is null until then.
        return crashRecoveryView != null && crashRecoveryView.getView().getVisibility() == View.VISIBLE;
    }

    @Override
    public BrowserCenterView getCenterGroup() {
        return centerGroup;
    }

    public void onLayoutChanged() {
        setCenterViewMargin();
        // Recomputes the center margins, then closes the search page.
        BrowserController.getInstance().hideSearchPage();
    }

    @Override
    public void hideBottomBar() {
        // Does nothing when no toolbar is attached.
        if (!fullScreen) {
            return;
        }
        // Cleared before removal so a later showBottomBar can attach the toolbar again.
        fullScreen = false;

        bottomLayout.removeAllViews();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Height 0 collapses the bottom area; the change is applied by a runnable posted on
        // bottomLayout.
        layoutParams.height = 0;

        LayoutParamsUpdater updater = new LayoutParamsUpdater(this, layoutParams);
        bottomLayout.post(updater);
    }

    public ViewGroup getFullScreenFrame() {
        return fullScreenFrame;
    }

    @Override
    public FrameLayout getCenterContainer() {
        // Returns the same view as centerView, narrowed to FrameLayout.
        return scrollContent;
    }

    private void applyConfiguration(Configuration newConfig) {

    }

    protected void updateMargins(boolean showViewInstantly) {

        int topMargin = margins[0];

        // Navigation tabs get no top inset, matching clearMargins.
        if (BrowserController.getInstance().isNavigationTab()) {
            topMargin = 0;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) centerLayout.getLayoutParams();

        // Example with margins {80, 48} on a web tab: current margins of top 80 and bottom 0
        // return at once, while a current top of 0 becomes top 80 and the bottom margin is set
        // from the toolbar.
        if (layoutParams.bottomMargin == 0 && layoutParams.topMargin == topMargin) {
            return;
        }

        layoutParams.topMargin = topMargin;
        try {
            // An unmeasured toolbar view reports height 0, so its layout height is used instead; a
            // null toolbar or view leaves a bottom margin of 0.
            int bottomHeight = getToolbar().getView().getHeight();
            layoutParams.bottomMargin = bottomHeight;
            if (bottomHeight == 0) {
                layoutParams.bottomMargin = getToolbar().getView().getLayoutParams().height;
            }
        } catch (NullPointerException e) {
            layoutParams.bottomMargin = 0;
        }

        centerLayout.setLayoutParams(layoutParams);

        scrollContent.scrollTo(scrollContent.getScrollX(), 0);
    }

    @Override
    public void showCustomView(View view, int requestedOrientation,
                               WebChromeClient.CustomViewCallback callback) {
        // Only one custom view at a time: a second request is reported hidden at once through its
        // own callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Store the view and its callback for later (to kill it properly)
        savedOrientation = activity.getRequestedOrientation();

        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        // The view is wrapped in a black touch-absorbing frame and added to the decor view, so it
        // covers the whole window above the browser layout.
        customViewContainer = new BlockingFrameLayout(activity);
        customViewContainer.addView(view, MATCH_PARENT_PARAMS);
        decor.addView(customViewContainer, MATCH_PARENT_PARAMS);
        customView = view;
        setNavigationVisible(true);
        customViewCallback = callback;

        // The requested orientation and hidden system bars stay in place until hideCustomView
        // restores them.
        activity.setRequestedOrientation(requestedOrientation);
        activity.invalidateOptionsMenu();

        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @Override
    public void initTabSwitcher(TabController tabController) {
        // The switcher is created only once; every call then toggles it.
        if (tabSwitcher == null) {
            tabSwitcher = new MultiTabController(tabController, this);
        }

        tabSwitcher.toggle();
    }

    /**
     * Draws the whole contentView into an RGB_565 bitmap of its current size, using 2 bytes per
     * pixel with no alpha, so 1080 by 1920 takes about 4 MB. If contentView has not been laid out,
     * a zero width or height makes Bitmap.createBitmap throw.
     */
    public Bitmap captureScreenshot() {

        centerLayout.invalidate();

        int width = contentView.getWidth();
        int height = contentView.getHeight();

        Bitmap screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(screenshot);
        contentView.draw(canvas);

        Rect rect = new Rect();
        View activityView = BrowserController.getInstance().getActivity().getWindow().getDecorView();
        activityView.getWindowVisibleDisplayFrame(rect);

        int statusBarHeight = rect.top;

        Bitmap bitmap = Bitmap.createBitmap(screenshot, 0, 0, width, height);

        // Detaches the canvas from the drawn bitmap before returning.
        canvas.setBitmap(null);
        return bitmap;
    }

    private void onPrepareTabs() {
    }

    private void onPrepareFocus() {
    }

    @Override
    public void setProgress(int progress) {
        // A missing tab or container makes this a no-op.
        progressBar = getProgressBar();
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void setNavigationVisible(boolean navigationVisible) {
    }

    /**
     * Reads the web view's scroll offset now and hands it to a runnable that runs
     * ANIMATION_DELAY_MS, or 200 ms, later on this UI's handler.
     */
    private void restoreScrollPosition(LYWebView webView) {
        if (webView != null) {
            final int scrollY = webView.getScrollY();
            handler.postDelayed(new KeyboardScrollRunnable(this, webView, scrollY),
                    ANIMATION_DELAY_MS);
        }
    }


    @Override
    public void showCrashRecoveryTabs(CrashRecoveryTabInfo crashRecoveryTabInfo) {
        // Uses the same lazily created page as showCrashRecovery.
        if (crashRecoveryView == null) {
            crashRecoveryView = new CrashRecoveryPage(contentView.findViewById(R.id.crash_recovery_layout));
        }
        crashRecoveryView.showTabs(crashRecoveryTabInfo);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isMultiWindowMode) {
        Log.d(TAG, "onMultiWindowModeChanged-->isMultiWindowMode");
        // Entering multi-window detaches the toolbar and hides the system bars; leaving it
        // reattaches the toolbar and shows the bars.
        if (isMultiWindowMode) {
            hideBottomBar();
            ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).init();
        } else {
            showBottomBar();
            ImmersionBar.with(activity).hideBar(BarHide.FLAG_SHOW_BAR).init();
        }

        if (tabSwitcher != null) {
            // The switcher's editing mode follows the window mode.
            tabSwitcher.setEditing(isMultiWindowMode);
        }
    }
}
