/*
 * Browser tab backed by an LYWebView. The constructor takes the start URL from the tab config's
 * title and builds an outer frame holding an inner frame with the web view and a hidden error
 * view. It attaches the shared title-bar helper to the top URL bar, then loads the URL. URL, title
 * and icon queries go to the web view, and the URL queries fall back to the stored start URL when
 * the view has none. Back and forward hand over to the tab controller once web history runs out.
 * The error view's reload action ends in releaseResources, which reloads the page.
 */
package com.xp.browser.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.TabController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.controller.UrlLoadingHandler;
import com.xp.browser.controller.settings.WebViewFactory;
import com.xp.browser.model.ETabType;
import com.xp.browser.model.TabConfig;

public class WebTab extends Tab {
    private static final String TAG = "WebTab";
    private static final String HTTP_PREFIX = "http://";
    private static final String SCHEME_SEPARATOR = "://";
    private static final int MAX_RETRY = 4;
    private static final float SCALE_FACTOR = 2.5F;

    private FrameLayout outerFrame;
    private FrameLayout innerFrame;
    private View statusBarView;
    private UrlBarView novelTab;
    /**
     * Shared instance from TitleBarHelper.getInstance; the onLayout methods forward to it.
     */
    private TitleBarHelper gnTitleHelper;

    public LinearLayout layoutContainer;
    private LYWebView webView;
    /**
     * Package-visible; its visibility starts as GONE.
     */
    LoadErrorView errorView;

    /**
     * Set only from the config title; getUrl and getOriginalUrl return it while the web view
     * reports no URL.
     */
    private String currentUrl = "";

    /**
     * initViews must run before loadUrl, because loading needs the web view.
     */
    public WebTab(TabController controller, TabConfig tabConfig) {
        super(controller);
        this.currentUrl = tabConfig.getTitle();
        initViews(controller, tabConfig);
        loadUrl(this.currentUrl);
    }

    /**
     * Ready means a web view exists and its last load did not fail.
     */
    protected boolean isPageReady() {
        return this.webView != null && !this.webView.isLoadFailed();
    }

    @Override
    public boolean canGoBack() {
        return this.webView.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return this.webView.canGoForward();
    }

    @Override
    public void changeTheme() {
        this.webView.changeTheme();
        this.errorView.applyTheme();
        ThemeManager.getInstance().applyTheme(this.webView);
    }

    @Override
    public void pageDown() {
        this.webView.pageDown(false);
    }

    /**
     * Releases the web view, then, if resolveBackgroundColor returns a navigation tab, clears that
     * tab's parent link and destroys it as well.
     */
    @Override
    public void destory() {
        super.destory();
        Log.d(TAG, "WebTab - destory");
        if (this.webView != null) {
            this.webView.removeAllViews();
            this.webView.destroy();
        }

        Tab parentTab = resolveBackgroundColor();
        if (parentTab != null && parentTab.getTabType() == ETabType.TYPE_NAVIGATION) {
            parentTab.setParentTab(null);
            parentTab.destory();
        }
    }

    public void setScrollStopped(boolean stopped) {
        this.webView.setScrollStop(stopped);
    }

    @Override
    public String getTabTitle() {
        return getTitle();
    }

    @Override
    public Bitmap getIcon() {
        return this.webView.getFavicon();
    }

    /**
     * When the web view reports a null or empty original URL, the start URL from the config is
     * returned.
     */
    @Override
    public String getOriginalUrl() {
        if (TextUtils.isEmpty(this.webView.getOriginalUrl())) {
            return this.currentUrl;
        }
        return this.webView.getOriginalUrl();
    }

    @Override
    public String getTitle() {
        return this.webView.getTitle();
    }

    @Override
    public String getUrl() {
        if (TextUtils.isEmpty(this.webView.getUrl())) {
            return this.currentUrl;
        }
        return this.webView.getUrl();
    }

    @Override
    public WebView getWebView() {
        return this.webView;
    }

    /**
     * Web history comes first; with none left, the controller's exitCurrentTab gives the result.
     */
    @Override
    public boolean goBack() {
        if (canGoBack()) {
            this.webView.goBack();
            return true;
        }

        Activity activity = (Activity) this.webView.getContext();
        return this.controller.exitCurrentTab();
    }

    /**
     * As with goBack, web history comes first and then the controller's restoreForwardTab.
     */
    @Override
    public boolean goForward() {
        if (canGoForward()) {
            this.webView.goForward();
            return true;
        }
        return this.controller.restoreForwardTab();
    }

    @Override
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = ensureScheme(url);
        this.controller.updateSecurityState();
        this.webView.loadUrl(url);
    }

    /**
     * clearCache(false) clears the WebView's cache without removing its disk files.
     */
    @Override
    public void onLowMemory() {
        Log.d(TAG, "onLowMemory");
        super.onLowMemory();
        if (this.webView != null) {
            this.webView.clearCache(false);
        }
    }

    /**
     * Exceptions from pausing are printed and swallowed, so a pause never throws to the caller.
     */
    @Override
    public void onPause() {
        try {
            if (this.webView != null) {
                this.webView.onPause();
            }
            Log.d(TAG, "WebTab - onPause");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        if (this.webView != null) {
            try {
                this.webView.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public ETabType getTabType() {
        return ETabType.TYPE_WEBVIEW;
    }

    @Override
    public void pageUp() {
        this.webView.pageUp(false);
    }

    @Override
    public void stopLoading() {
        if (this.webView != null) {
            this.webView.stopLoading();
        }
    }

    public void onLayoutShown() {
        if (this.gnTitleHelper != null) {
            this.gnTitleHelper.showHeader();
        }
    }

    public void onLayoutHidden() {
        if (this.gnTitleHelper != null) {
            this.gnTitleHelper.tryShowHeader();
        }
    }

    public void onLayoutDestroyed() {
        if (this.gnTitleHelper != null) {
            this.gnTitleHelper.tryHideHeader();
            this.gnTitleHelper.showProgressBar();
        }
    }

    /**
     * Reloads the current page; the error view's reload action arrives here through
     * ErrorReloadListener.
     */
    @Override
    public void releaseResources() {
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    /**
     * Returns the browser's shared top URL bar, not a view owned by this tab.
     */
    @Override
    public UrlBarView getWebViewContainer() {
        return BrowserController.getInstance().getContentController().getTopView();
    }

    /**
     * Only records the flag in the inherited started field.
     */
    @Override
    public void updateMenuState(boolean started) {
        this.started = started;
    }

    @Override
    public Bitmap getTabIcon() {
        return getIcon();
    }

    @Override
    public View getView() {
        return this.outerFrame;
    }

    /**
     * Stores the shared top URL bar in novelTab and reapplies its theme. initViews reads novelTab
     * right after this, so this call must come first.
     */
    private void initTheme(ViewGroup.LayoutParams outerLayoutParams) {
        this.novelTab = BrowserController.getInstance()
                .getContentController().getTopView();
        this.novelTab.changeTheme();
    }

    @SuppressLint({"DefaultLocale"})
    public static String ensureScheme(String url) {
        return url.trim().toLowerCase().contains(SCHEME_SEPARATOR) ? url : HTTP_PREFIX + url;
    }

    /**
     * A link clicked in a web view hosted by a navigation tab is consumed by returning true, so
     * the web view does not load it. Otherwise UrlLoadingHandler decides, given the current page
     * URL and the target.
     */
    @Override
    public boolean handleUrl(WebView view, String url) {
        Log.d(TAG, "shouldOverrideUrlLoading url = " + url);

        if (view instanceof LYWebView) {
            LYWebView gnWebView = (LYWebView) view;
            Tab tab = gnWebView.getHostTab();
            if (tab.getTabType() == ETabType.TYPE_NAVIGATION) {
                return true;
            }
        }

        return UrlLoadingHandler.getInstance().shouldOverrideUrlLoading(view.getUrl(), url, true);
    }

    /**
     * Draws a snapshot of the web view into the given bitmap, scaled so the view's width fills the
     * bitmap's width. For example, a 1080 px wide view drawn into a 270 px bitmap gives a scale of
     * 0.25, so the full-size source lands as a quarter-size image.
     */
    @Override
    public void onThumbnailUpdated(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }

        LYWebView webView = this.webView;
        if (webView == null) {
            return;
        }

        webView.getRootView();

        Canvas canvas = new Canvas(bitmap);
        float scale = (float) bitmap.getWidth() / (float) this.webView.getWidth();
        canvas.scale(scale, scale);

        try {
            Bitmap bitmapFromView = captureView(this.webView);
            if (bitmapFromView != null) {
                Rect bitmapSrcRect = new Rect();
                bitmapSrcRect.left = 0;
                bitmapSrcRect.right = webView.getWidth();
                bitmapSrcRect.top = 0;
                bitmapSrcRect.bottom = webView.getHeight();

                Rect bitmapDestRect = new Rect();
                bitmapDestRect.left = 0;
                bitmapDestRect.right = bitmapSrcRect.right;
                bitmapDestRect.top = 0;
                bitmapDestRect.bottom = bitmapSrcRect.bottom;

                // The source and destination rects both match the view's size; the canvas scale
                // does the shrinking.
                canvas.drawBitmap(bitmapFromView, bitmapSrcRect, bitmapDestRect, new Paint());
                // Only the target bitmap keeps the pixels, so the temporary copy is recycled right
                // after drawing.
                bitmapFromView.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Detaches the bitmap so the canvas no longer refers to it.
        canvas.setBitmap(null);
    }

    /**
     * Copies the view's drawing cache into a new bitmap, or returns null when no cache could be
     * built. The copy is taken because disabling the cache afterwards releases the cached bitmap.
     */
    public Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Bitmap drawingCache = view.getDrawingCache();
        Bitmap result = null;
        if (drawingCache != null) {
            result = Bitmap.createBitmap(drawingCache);
        }

        view.setDrawingCacheEnabled(false);
        return result;
    }

    @Override
    public Bitmap getThumbnail() {
        return null;
    }

    @Override
    public void applyConfiguration(Configuration newConfig) {
    }

    @Override
    public void setEditing(boolean editing) {
    }

    @Override
    public boolean shouldCreateThumbnail() {
        return true;
    }

    private void initViews(TabController tabController, TabConfig tabConfig) {

        this.outerFrame = new FrameLayout(this.context);
        this.innerFrame = new FrameLayout(this.context);
        this.errorView = new LoadErrorView(this.context);
        // The factory builds the web view for the config's tab type, with this tab as its host.
        this.webView = WebViewFactory.getInstance().createWebView(this, tabController, tabConfig.getTabType());
        this.webView.setCanScrollTag(true);

        // The same params object is shared by all three children.
        ViewGroup.LayoutParams outerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.outerFrame.addView(this.innerFrame, outerLayoutParams);
        this.innerFrame.addView(this.webView, outerLayoutParams);
        this.innerFrame.addView(this.errorView, outerLayoutParams);
        // The error view starts hidden above the web view.
        this.errorView.setVisibility(View.GONE);

        initTheme(outerLayoutParams);

        // Attaches the shared helper to the top bar's view and this web view; onLayoutShown,
        // onLayoutHidden and onLayoutDestroyed drive it later.
        this.gnTitleHelper = TitleBarHelper.getInstance();
        this.gnTitleHelper.attach(this.novelTab.getView(), this.webView);
        this.webView.setGNWebViewTitleHelper(this.gnTitleHelper);
        // These listener fields are set by their initializers, which Java runs before the
        // constructor body, so they are already non-null when initViews reaches this line.
        this.errorView.setOnReloadListener(this.errorReloadListener);
        this.webView.setOnLoadErrorListener(this.errorLoadListener);
    }

    private LoadErrorView.LoadErrorActionListener errorLoadListener = new WebTabLoadErrorListener(this);
    /**
     * ErrorReloadListener only keeps this tab and calls releaseResources when the user asks for a
     * reload.
     */
    private LoadErrorView.ReloadListener errorReloadListener = new ErrorReloadListener(this);
}
