/*
 * A browser page view built on AbpWebView, which wires up its own page and chrome clients, a
 * shared progress-bar helper, a long-press popup menu, a download listener and a network-change
 * listener. Every constructor ends in initWebView, which creates the PageState handed to both
 * clients, so the tab constructors set context and controller before calling it. Vertical flings
 * seen by the GestureDetector move the title bar through TitleBarHelper. loadUrl starts the
 * progress display for every URL except recognised script URLs. Load failure is kept in an
 * AtomicBoolean that showErrorView sets and reload clears. destroy removes the network listener
 * that initWebView registered.
 */
package com.xp.browser.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ly.abp.AbpWebView;
import com.xp.browser.R;
import com.xp.browser.config.LocaleChecker;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.controller.NetworkChangeNotifier;
import com.xp.browser.controller.NetworkListener;
import com.xp.browser.controller.TabController;
import com.xp.browser.controller.ThemeAware;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.ETabType;
import com.xp.browser.model.TabIconInfo;
import com.xp.browser.model.data.FavoriteItem;
import com.xp.browser.netinterface.client.HtmlStatisticJsInterface;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.NetworkUtils;
import com.xp.browser.utils.ProgressBarHelper;
import com.xp.browser.utils.DeviceUtils;
import com.xp.browser.widget.BrowserChromeClient;
import com.xp.browser.widget.BrowserWebViewClient;
import com.xp.browser.widget.PopupMenu;
import com.xp.browser.widget.PopupMenuController;
import com.xp.browser.widget.PopupMenuFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LYWebView extends AbpWebView implements ThemeAware,
        GestureDetector.OnGestureListener {

    private static final String TAG = "LYWebView";

    public static final int MAX_COUNT = 10;
    public static final int MIN_COUNT = 0;
    private static final String VIDEO_TAG = "video";
    private View titleBarView;
    Context context;
    private int scrollOffset;
    Tab hostTab; // The tab that owns this LYWebView.
    // The client that handles page loading callbacks.
    private BrowserWebViewClient webViewClient;
    private BrowserChromeClient webChromeClient;
    TabController controller;
    private GestureDetector gestureDetector;

    private BrowserTopBarShowManager tabHelper;
    private LoadErrorView.LoadErrorActionListener loadErrorListener;
    private FavoriteItem history;
    private PageTempHistory tempHistory;
    /**
     * Filled by addTempHistory with whatever object createTempHistory last produced.
     */
    private List<PageTempHistory> tempHistorys = new ArrayList<PageTempHistory>();
    private int MoveIndex = 0;
    private boolean canScroll = false;

    /**
     * The instance passed to both clients in initWebView. setCurrentState swaps only this field,
     * not the reference already handed to the clients.
     */
    PageState currentState;
    private TitleBarHelper titleBarHelper;
    boolean titleBarVisible;
    Activity activity;
    /**
     * 控件是否锁定
     */
    public boolean isLocked = false;
    private ProgressBarHelper helper; // 加载条的帮助类
    private boolean scrollStop = true; // 判断WebView滑动停止
    private boolean scrollUp = true;
    private float lastTouchY = 0;
    private boolean fixedTouchLocation;
    private String currentUrl;
    private float mMoveY = 0;// 移动的距离。
    /**
     * Toolbar height plus status bar height, set only by the three-argument constructor; with the
     * other constructors it and mTitleBarMaxHeight stay 0.
     */
    private int mTitleBarHeight = 0;
    private int mTitleBarMaxHeight = 0;
    private int pendingScroll = 0;
    private int scrollSteps = 3;
    PopupMenuController popupMenuHelper;
    private ETabType tabType;
    /**
     * Written only through setLoadFailed, which showErrorView and reload call.
     */
    private AtomicBoolean loadFailed = new AtomicBoolean();
    private boolean loadFinished;
    private boolean hasPendingLoad;
    Handler handler;


    /**
     * hostTab and controller are assigned before initWebView so the clients receive a non-null
     * controller; tabType stays null here.
     */
    public LYWebView(Tab tab, TabController controller) {
        super(controller.getContext());
        hostTab = tab;
        this.controller = controller;
        this.context = controller.getContext();
        initWebView();
    }

    /**
     * With the context constructors, controller, hostTab and tabType stay null; stopHostTab and
     * closeHostTab need hostTab.
     */
    public LYWebView(Context context) {
        super(context);
        this.context = context;
        initWebView();
    }

    public LYWebView(Context context, AttributeSet ats) {
        super(context, ats);
        this.context = context;
        initWebView();
    }

    public LYWebView(Tab tab, TabController controller, ETabType tabType) {
        super(controller.getContext());
        this.context = controller.getContext();
        // The inflated title bar is never attached to a parent; getTitleHeight reads its height.
        // hostTab is assigned only after initWebView, so nothing in initWebView may depend on it.
        titleBarView = LayoutInflater.from(context).inflate(R.layout.webview_titlebar, null);
        this.activity = controller.getActivity();
        mTitleBarHeight = activity.getResources().getDimensionPixelOffset(R.dimen.top_view_height) + DeviceUtils.getStatusBarHeight();
        mTitleBarMaxHeight = mTitleBarHeight;
        this.controller = controller;
        this.tabType = tabType;
        initWebView();
        hostTab = tab;
    }


    /**
     * 初始化ICON
     */
    private void initIconDatabase() {
        WebIconDatabase.getInstance().open(context.getDir("icons", 0).getPath());
    }

    /**
     * 初始化WebViews.
     */

    private void initWebView() {
        // Remote WebView debugging is switched on only for debuggable builds, and only from
        // KitKat, where setWebContentsDebuggingEnabled exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (context != null && (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        gestureDetector = new GestureDetector(context, this);
        initIconDatabase();
        // One PageState is created per view and handed to both clients, which lets the favicon,
        // URL and SSL getters here read the state the clients receive.
        currentState = new PageState(context, null, null, null);
        webViewClient = new BrowserWebViewClient(context, this, controller, currentState, tabType);
        webChromeClient = new BrowserChromeClient(context, this, controller, currentState);
        helper = new ProgressBarHelper();
        // Both clients report to the same ProgressBarHelper; this runs before the clients are
        // installed on the view.
        attachClients();
        // This resolves to the BrowserWebViewClient overload below, which also keeps the
        // webViewClient field in sync.
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
        // Field initializers have already run by the time the constructor body calls initWebView,
        // so downloadListener, longClickListener, menuItemClickListener and networkListener are
        // non-null here.
        setDownloadListener(downloadListener);
        setOnLongClickListener(longClickListener);

        popupMenuHelper = new PopupMenuController(this);
        // The handler needs the popup controller created just above, and it binds to the looper of
        // the thread running the constructor.
        handler =  new PopupMessageHandler(popupMenuHelper, menuItemClickListener);
        tabHelper =  new BrowserTopBarShowManager(context);
        tabHelper.setWebView(this);

        // The singleton notifier keeps this listener until destroy removes it.
        NetworkChangeNotifier.getInstance().addListener(networkListener);
        // update night mode state.
        if (isNightMode()) {
            changeTheme();
        }


    }
    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    /**
     * Runs on every network change and acts only when the network type is mobile and the host tab
     * is private.
     */
    final void refreshIfNeeded() {
        int netState = NetworkUtils.getInstance().getNetworkType(BrowserController.getInstance().getContextOrApplication());
        if (NetworkUtils.TYPE_MOBILE == netState
                && isHostTabPrivate()) {
            HtmlStatisticJsInterface.notifyNetChanged((WebView) this);
        }
    }

    private void attachClients() {
        webViewClient.setPageCallback(helper);
        webChromeClient.setStatusListener(helper);
    }



    /**
     * 通知出错页面的监听检查网络
     */
    public void hideErrorView() {
        // Despite the method's name, this only asks the listener to check the network; it does
        // nothing when no listener is set.
        if (null != loadErrorListener) {
            loadErrorListener.onCheckNetwork();
        }
    }

    /**
     * Replaces the held item each time; saveHistory inserts whatever this field holds at that
     * moment.
     */
    public FavoriteItem createHistory() {
        history = new FavoriteItem();
        return history;
    }

    public PageTempHistory createTempHistory() {
        tempHistory = new PageTempHistory();
        return tempHistory;
    }

    /**
     * 获取webView host tab是否为隐私模式。
     */
    public boolean isHostTabPrivate() {
        // Views built with the context constructors have no host tab and count as not private.
        if (null == hostTab) {
            return false;
        }
        return hostTab.isPrivateMode();
    }

    /**
     * 获取全局隐私状态。
     */
    public boolean isIncognito() {
        return SettingsStore.getBooleanOrFalse("key_incognito");
    }

    protected boolean isTitleBarShowing() {
        return SettingsStore.isTitleBarShow();
    }

    public void stopHostTab() {
        if(hostTab.isPrivateMode()){
            CacheHelper.getInstance().onPrivateTabStop();
        }
    }

    public void closeHostTab() {
        // A private tab's cache is notified before the tab itself is closed.
        if(hostTab.isPrivateMode()){
            CacheHelper.getInstance().onPrivateTabClose();
        }
        hostTab.close();
    }

    public void saveHistory() {
        DaoManager.getInstance(context).getHistoryDao().insert(history);
    }

    public void addTempHistory() {
        // Appends the current object; calling this twice without createTempHistory adds the same
        // instance twice.
        tempHistorys.add(tempHistory);

    }

    public void showErrorView() {
        if (loadErrorListener == null) {
            return;
        }
        // The failure flag is set only when a listener exists to show the error view.
        setLoadFailed(true);

        loadErrorListener.onRefresh();
    }


    @Override
    public void changeTheme() {
        final int bgColor = getColor(R.color.white);
        // White in day mode, the dark edit-field background at night.
        int color = isNightMode() ? getColor(R.color.edit_field_bg_dark) : bgColor;
        setBackgroundColor(color);
    }


    @Override
    public void destroy() {
        // The listener is removed before the WebView is torn down, so later network changes no
        // longer reach refreshIfNeeded on this view.
        NetworkChangeNotifier.getInstance().removeListener(networkListener);
        super.destroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is recorded for popup placement and fed to the gesture detector before
        // normal dispatch. The detector's result is ignored, so gestures never consume events.
        popupMenuHelper.recordTouch(this, ev);
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }


    public PageState getCurrentState() {
        return currentState;
    }

    @Override
    public Bitmap getFavicon() {
        return currentState.getFavicon();
    }


    public FavoriteItem getHistory() {
        return history;
    }


    public Tab getHostTab() {
        return hostTab;
    }

    public AtomicBoolean getLoadFailed() {
        return loadFailed;
    }


    @Override
    public String getOriginalUrl() {
        return super.getOriginalUrl();
    }


    public PopupMenuController getPopupMenuHepler() {
        return popupMenuHelper;
    }

    public PageState.SecurityState getSecurityState() {
        return currentState.getSecurityState();
    }


    public SslError getSslCertificateError() {
        return currentState.getSslError();
    }

    public PageTempHistory getTempHistory() {
        return tempHistory;
    }

    public List<PageTempHistory> getTempHistorys() {
        return tempHistorys;
    }

    @Override
    public String getTitle() {
        String title = null;
        // Exceptions from the base getTitle are logged and swallowed; a null or empty title falls
        // back to a placeholder string.
        try {
            title = super.getTitle();
        } catch (Exception e) {
            // just ignore if webview meet error.
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(title)) {
            return title;
        } else {
            return context.getString(R.string.bookmark_title_empty);
        }
    }

    public int getTitleHeight() {
        if(titleBarView != null){
            return titleBarView.getHeight();
        }
        return 0;
    }

    @Override
    public String getUrl() {
        // The live URL is copied into PageState whenever it is non-null. When the base returns
        // null, the last stored URL is returned instead.
        if(super.getUrl()!=null){
            currentState.setUrl(super.getUrl());
        }
        Log.v(TAG, "Lywebview getUrl ....");
        return currentState.getUrl();
    }



    /**
     * @return The height of the visible part of the title, or 0 if it is scrolled out
     */
    @Override
    public int getVisibleTitleHeight() {
        // For example, a 200 px title bar with scrollY 50 leaves 150 px visible; scrollY 250 gives
        // 0.
        if (mTitleBarHeight - getScrollY() > 0) {
            return mTitleBarHeight - getScrollY();
        }else {
            return 0;
        }
    }

    protected int getVisibleTitleHeightCompat() {
        // Same idea, based on the inflated title view's measured height; negative scroll counts as
        // 0, and so does a missing view.
        return Math.max(getTitleHeight() - Math.max(0, getScrollY()), 0);
    }

    @Override
    public WebViewClient getWebViewClient() {
        return webViewClient;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }
    /**
     * 判断url是否为注入的Js代码
     */
    public boolean isScriptUrl(String url){
        // The URL is matched against fixed prefixes of injected scripts, so loadUrl can skip the
        // progress display for them. The string is dereferenced directly.
        return url.startsWith("javascript:(function(){var videoEls")
                || url.startsWith("javascript:if(document.getElementById('gn-meta-fullscreen")
                || url.startsWith("javascript:(function(){\r\n" +
                "    /* 取消夜间");
    }
    @Override
    public void loadUrl(String url) {
        try {
            // Page loads reset the page callback and show the progress bar before the load starts;
            // script URLs skip both.
            if (!isScriptUrl(url)) {
                webViewClient.notifyPageCallback();
                BrowserController.getInstance().getContentController().showProgress();
            }
            super.loadUrl(url);
            Log.d(TAG, "loadurl = "+url);
        } catch (Exception e) {
            // Any exception from loading is logged, not rethrown.
            e.printStackTrace();
        }
    }


    /**
     * 处理config 变换事件
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hands the resource configuration and the new one to LocaleChecker for comparison.
        dispatchConfiguration(newConfig);
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }
    /**
     * 屏幕滑动监听
     *
     * @param e1 第一个ACTION_DOWN MotionEvent
     * @param e2 最后一个ACTION_MOVE MotionEvent
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        Log.d(TAG, "scroll-trace-onFling" + velocityY);
        // The threshold is half the maximum title bar height, divided in integer math: 200 gives
        // 100 px. A fling from y 600 up to y 450 moves 150 px, so scrollTitleBar runs with
        // scrollUp false and mMoveY -150. When the height is 0, any vertical fling with non-zero
        // speed qualifies.
        float tapBoundaries = mTitleBarMaxHeight / 2;
        final float x1 = e1.getX();
        final float x2 = e2.getX();
        final float y1 = e1.getY();
        final float y2 = e2.getY();

        if (y1 - y2 > tapBoundaries && Math.abs(velocityY)> 0) { // 上滑
            scrollTitleBar(y2, y1, false);
            Log.v(TAG, velocityX + "up_scroll" + mMoveY+"; uptag"+scrollUp);
        } else if (y2 - y1 > tapBoundaries && Math.abs(velocityY)> 0) {
            scrollTitleBar(y2, y1, true);
            Log.v(TAG, velocityX + "down scroll" + mMoveY+"; uptag"+scrollUp);
        }

        return false;

    }


    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }



    /**
     * 拖动屏幕监听
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.d(TAG, "scroll-trace-onscroll" + distanceY);

        return false;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 重新加载WEBVIEW.
     */
    @Override
    public void reload() {
        try {
            // The failure flag is cleared before reloading so a new failure can be reported.
            // Exceptions are logged, not rethrown.
            setLoadFailed(false);
            super.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCanScrollTag(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCurrentState(PageState currentState) {
        this.currentState = currentState;
    }

    protected void setGNWebViewTitleHelper(
            TitleBarHelper titleBarHelper) {
        this.titleBarHelper = titleBarHelper;
    }

    public void setOnLoadErrorListener(LoadErrorView.LoadErrorActionListener listener) {
        loadErrorListener = listener;
    }

    public void setScrollStop(boolean scrollStop) {
        this.scrollStop = scrollStop;
    }

    public void setSecurityState(PageState.SecurityState state) {
        // Setting a state also drops any stored SSL error and pauses tabs through
        // BrowserController.
        currentState.setSecurityState(state);
        // reset SSL error.
        currentState.setSslError(null);
        BrowserController.getInstance().pauseTabs();
    }

    public void setWebChromeClient(BrowserChromeClient client) {
        super.setWebChromeClient(client);
    }
    public void setWebViewClient(BrowserWebViewClient client) {
        // The field is updated too, so getWebViewClient returns the latest client.
        webViewClient = client;
        super.setWebViewClient(client);
    }
    /**
     * 减去标题栏偏移后的Y坐标，最小为0
     * @param top
     */
    private float clampScrollY(float top) {
        // The offset is the full maximum title bar height while scrollUp is true, which is its
        // initial value, and 0 otherwise. The result never goes below 0: with 200 px, a top of 150
        // gives 0 and a top of 350 gives 150.
        if (scrollUp) {
            scrollOffset = mTitleBarMaxHeight;
        } else {
            scrollOffset = 0;
        }
        float clampedY = top -= scrollOffset;
        if (clampedY < 0)
            clampedY = 0;
        return  clampedY;
    }

    private int getColor(int id) {
        return context.getResources().getColor(id);
    }


    public boolean hasSecurityInfo() {
        return currentState != null;
    }

    public void setLoadFinished(boolean finished) {
        loadFinished = finished;
    }

    public void setLoadFailed(boolean isPending) {
        if (loadFailed != null) {
            // compareAndSet(!v, v) leaves the flag at v in every case. If the flag is already v,
            // the swap fails but the value already matches, so this behaves as a plain set.
            loadFailed.compareAndSet(!isPending,isPending);
        }
    }


    private void updateTitleBar(float moveY) {
        if (titleBarHelper == null) {
            return ;
        }

        // Scrolling is enabled once the move exceeds a fifth of the title height, divided in
        // integer math. A 150 px title makes the threshold 30, so a move of -150 enables it.
        // Without a title view the threshold is 0.
        if (Math.abs(moveY) > getTitleHeight() / 5) {
            titleBarHelper.scrollEnabled = true;
        } else {
            titleBarHelper.scrollEnabled = false;
        }
    }

    /**
     * 查看WebView是否处于加载失败状态
     */
    public boolean isLoadFailed() {
        return loadFailed.get();
    }




    private void setTouchLocation(MotionEvent ev, int titleHeight, float x, float y) {
        popupMenuHelper.recordTouch(this, ev);
        // In fixed mode y is shifted down by the title height. Otherwise y is clamped through
        // clampScrollY and the adjusted event goes to the gesture detector.
        if (fixedTouchLocation) {
            ev.setLocation(x, y + titleHeight);
        } else {
            float newY = clampScrollY(y);
            ev.setLocation(x, newY);
            gestureDetector.onTouchEvent(ev);
        }
    }

    boolean checkNetworkAndSdcard(final Context context) {
        // Returns true when either check fails. Each failing check shows its own toast, so both
        // can appear.
        boolean dialogIsShow = false;
        if (!NetworkUtils.getInstance().isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.no_network, Toast.LENGTH_LONG)
                    .show();
            dialogIsShow = true;
        }
        if (!AppUiUtils.isSdCardMounted()) {
            Toast.makeText(context, R.string.no_sdcard_exit,
                    Toast.LENGTH_LONG).show();
            dialogIsShow = true;
        }
        return dialogIsShow;
    }

    private void dispatchConfiguration(Configuration config) {
        Resources res = getResources();
        final Configuration currentConfig = res.getConfiguration();
        LocaleChecker.getInstance().isSameLocale(currentConfig, config);
    }


    private void scrollTitleBar(float y2, float y1, boolean scrollUp) {
        mMoveY = y2 - y1;
        // mMoveY is negative for upward flings.
        updateTitleBar(mMoveY);
        this.scrollUp = scrollUp;
        Log.v(TAG, "mScrollStopTag =" + scrollStop +  " onScrollWebViewTitle " + titleBarHelper + " mMoveY = " + mMoveY );
        // titleBarHelper must have been set through setGNWebViewTitleHelper before a qualifying
        // fling; only updateTitleBar checks it for null.
        titleBarHelper.onScrollChanged(0, 0, 0, (int) (mMoveY));
        canScroll = true;
    }

    /**
     * Static, so a queued message holds no reference to the web view. It shows the image-link menu
     * with the "url" and "src" strings from the message bundle.
     */
    private static final class PopupMessageHandler extends Handler {

        private final PopupMenuController popupHelper;
        private final PopupMenu.OnMenuItemClickListener callback;

        public PopupMessageHandler(PopupMenuController popupHelper, PopupMenu.OnMenuItemClickListener callback) {
            this.popupHelper = popupHelper;
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            this.popupHelper.showMenu(PopupMenuFactory.MENU_IMAGE_LINK, callback, null, msg.getData().getString("url"), msg.getData().getString("src"));
        }
    }


    // 长按事件
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            // Only tel: links are consumed, even when no dialer resolves; everything else shows
            // the page's long-press menu and returns false so default long-press handling runs.
            HitTestResult result = getHitTestResult();
            if (result == null) {
                return false;
            }
            String url = result.getExtra();
            if (url != null && url.startsWith(WebView.SCHEME_TEL)) {
                Intent callDial = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                callDial.putExtra("url", url);
                PackageManager manager = context.getPackageManager();
                List<ResolveInfo> resolveInfos = manager.queryIntentActivities(callDial, PackageManager.GET_INTENT_FILTERS);
                if (resolveInfos != null && resolveInfos.size() > 0) {
                    try {
                        // The menu message is sent when there is no activity (any constructor but
                        // the three-argument one), when the activity is finishing, or when the
                        // network is up. Only a live activity without network gets the toast.
                        if (activity == null || activity.isFinishing() || NetworkUtils.getInstance().isNetworkAvailable(activity)) {
                            Message m = handler.obtainMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("src", result.getExtra());
                            bundle.putString("url", url);
                            m.setData(bundle);
                            m.sendToTarget();
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        //do nothing.
                    }
                }
                return true;
            }

            // Any non-tel long press, including a null extra, goes to the page menu listener.
            return webLongClickListener.onLongClick(view);
        }
    };

    // the long-press menu: what was pressed decides the menu, hitView runs the chosen item
    private final View.OnLongClickListener webLongClickListener = new WebLongClickListener(this);
    final PopupMenu.OnMenuItemClickListener hitView = new WebViewMenuListener(this);

    private NetworkListener networkListener = new NetworkListener() {
        @Override
        public void onNetworkChanged() {
            // Every network change is forwarded; refreshIfNeeded decides whether to act.
            refreshIfNeeded();
        }
    };

    PopupMenu.OnMenuItemClickListener menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {

        @Override
        public void onMenuItemSelected(TabIconInfo menuItem, int index, Object[] extras) {
            // The save-image action is identified by the item's width value. Apart from the
            // network and SD card check, this listener takes no action.
            if (menuItem.getWidth() == PopupMenu.ACTION_SAVE_IMAGE) {
                // return if the network is unavailable or the sdcard is unmounted
                if (checkNetworkAndSdcard(context)) {
                    return;
                }
            }
        }
    };

    /**
     * 设置下载时的监听
     */
    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadStart(final String url, final String userAgent,
                                    final String contentDisposition, final String mimetype,
                                    final long contentLength) {
            // 检查网络和sdcard，如果出现问题，不下载
            if (checkNetworkAndSdcard(context)) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.msg_download_fail, Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            // A new WebDownloadListener is created for each download.
            new WebDownloadListener(LYWebView.this).onDownloadStart(url, userAgent, contentDisposition, mimetype,
                    contentLength);
        }

    };
}
