/*
 * Connects one LYWebView tab to the browser's controllers and keeps its PageState current while
 * pages load. onPageStarted marks the tab not ready, records the URL and creates a history entry.
 * onLoadResource can lower a secure page to mixed. onPageFinished copies the view's final URL,
 * title and favicon into the state, saves the history entry, injects page scripts and marks the
 * tab ready again. shouldOverrideUrlLoading decides who handles each navigation, and
 * onRenderProcessGone rebuilds the tab after the system kills its renderer, using a static URL to
 * avoid reopening the same page over and over.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.MenuManager;
import com.xp.browser.controller.TabController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.controller.UrlLoadingHandler;
import com.xp.browser.model.EOperationStatus;
import com.xp.browser.model.ETabType;
import com.xp.browser.model.data.FavoriteItem;
import com.xp.browser.netinterface.client.HtmlStatisticJsInterface;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.PreferenceUtils;
import com.xp.browser.utils.ProgressBarHelper;
import com.xp.browser.utils.UrlUtils;
import com.xp.browser.view.LYWebView;
import com.xp.browser.view.PageState;
import com.xp.browser.view.Tab;

public class BrowserWebViewClient extends WebViewClient {

    private static final String TAG = "LYWebViewClient";
    /**
     * The tab's view; onRenderProcessGone destroys it and sets this field to null.
     */
    private LYWebView webView;

    private TabController browserController;

    /**
     * Shared page state, written at page start, for each subresource, and again at page finish.
     */
    private PageState pageState;

    private ETabType tabType;
    private Context context;

    private static final String MHT_SUFFIX = ".mht";
    /**
     * Set at every page start from whether the URL ends in ".mht"; while it is true, every
     * navigation is blocked.
     */
    private boolean mhtMode = false;
    public final static String BILIBILI_VIDEO_PREFIX = "bilibili://video/";
    private ProgressBarHelper pageCallback;
    private PageCompleteListener completeListener;
    /**
     * Static, so it is shared by all instances; holds the URL that was last reopened after a
     * renderer kill, so that a second kill on that same URL is absorbed instead of reopening the
     * page again.
     */
    private static String lastCrashUrl; // record the last crash url that cause wm rebooting
    public BrowserWebViewClient(Context context, LYWebView webView, TabController browserController, PageState pageState, ETabType tabType) {
        this.context = context;
        this.webView = webView;
        this.browserController = browserController;
        this.pageState = pageState;
        this.tabType = tabType;
    }

    /**
     * The suffix test is case-sensitive, so "page.MHT" leaves the flag false.
     */
    private void updateMhtFlag(String url){
        if(url.endsWith(MHT_SUFFIX)){
            mhtMode = true;
        }else{
            mhtMode = false;
        }
    }

    private void resetState(){
    }


    public ProgressBarHelper getPageCallback(){
        return pageCallback;
    }

    public PageCompleteListener getCompleteListener() {
        return completeListener;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        BrowserController.getInstance().onPageLoaded(view, url, isReload);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // This only ever lowers the state: on a secure page, any non-empty subresource URL that is
        // not https, data: or about: (for example an http script) switches it to MIXED, and
        // nothing here raises it back.
        if (url != null && url.length() > 0 && pageState.getSecurityState() == PageState.SecurityState.SECURITY_STATE_SECURE &&
                !URLUtil.isHttpsUrl(url) && !URLUtil.isDataUrl(url) && !URLUtil.isAboutUrl(url)) {
            pageState.setSecurityState(PageState.SecurityState.SECURITY_STATE_MIXED);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Log.d(TAG, "onPageFinished:" + url+",title:"+view.getTitle());
        // The body check runs only at full progress; the script calls the page-side
        // HtmlStatisticJSInterface object with whether document.body exists.
        if(view.getProgress() == 100){
            view.loadUrl("javascript:window.HtmlStatisticJSInterface.bodyHasChildNodes(document.body!=null);");
        }
        //检测h5视频全屏
        HtmlStatisticJsInterface.loadVideoScript(webView);
        HtmlStatisticJsInterface.checkFullScreen(webView);
        //检查夜间或日间模式
        if(ThemeManager.getInstance().isNightMode())
            HtmlStatisticJsInterface.enableNightMode(webView);
        else
            HtmlStatisticJsInterface.disableNightMode(webView);


        BrowserController.getInstance().getContentController().hideProgress();

        // syncPageState runs before updateSecurityState, so pageState already holds the view's
        // final URL, title, favicon and security state when the controller is asked to update.
        syncPageState(webView);
        browserController.updateSecurityState();
        // Only TYPE_WEBVIEW tabs record history; the entry comes from createHistory in
        // onPageStarted and is filled here with the finished title, URL and time, but stored only
        // outside incognito.
        if(tabType == ETabType.TYPE_WEBVIEW){
            final FavoriteItem item = webView.getHistory();
            if(item != null){
                item.setTitle(view.getTitle());
                item.setUrl(url);
                item.setTime(System.currentTimeMillis());
                if(!webView.isIncognito()){
                    webView.saveHistory();
                }
            }
        }
        browserController.updateNavButtons();

        // When the menu status is anything but NORMAL, the bar goes back to NORMAL and the host
        // tab is closed once loading finishes.
        if(MenuManager.getInstance().getOperationStatus() != EOperationStatus.NORMAL){
            MenuManager.getInstance().updateOperationStatus(EOperationStatus.NORMAL);
            webView.closeHostTab();
        }

        //enabled tab
        browserController.setCurrentTabReady(true);

        if(completeListener!=null){
            Log.d(TAG,"ONCOMPLETE1");
            completeListener.onComplete(PageCompleteListener.COMPLETE_STATE);
        }

        //强制缩放
        if(SettingsStore.isForceScale()){
            int agent = PreferenceUtils.getUserAgentType();
            if(agent == 0||agent == 1){
                String js = "(function(){"
                        + "   var vp=String(document.getElementsByName('viewport')[0].content).replace('user-scalable=no','user-scalable=yes');"
                        + "   vp=vp.replace('user-scalable=0','user-scalable=1');"
                        + "   var maxflag=vp.indexOf('maximum-scale');"
                        + "   if(maxflag>=0){"
                        + "      var postStr='';var preStr='';"
                        + "      if(maxflag==0)"
                        + "          preStr='';"
                        + "      else"
                        + "          preStr=vp.substring(0,maxflag-1);"
                        + "      var maxflagEnd=vp.indexOf(',',maxflag);"
                        + "      if(maxflagEnd>0){"
                        + "          postStr=vp.substring(maxflagEnd);"
                        + "      }"
                        + "      vp=preStr+postStr;"
                        + "   }"
                        + "   document.getElementsByName('viewport')[0].setAttribute('content', vp);"
                        + "})();";
                view.evaluateJavascript(js, null);
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // updateMhtFlag runs first so that shouldOverrideUrlLoading sees this page's mode; the
        // readiness, load-finished and geo-block flags are reset before the new URL is recorded.
        super.onPageStarted(view, url, favicon);
        updateMhtFlag(url);
        webView.setLoadFinished(false);
        browserController.setCurrentTabReady(false);
        browserController.setGeoBlocked(false);
        pageState.update(null, url, favicon);
        // Creates the history entry that onPageFinished later fills in and saves.
        webView.createHistory();
        Log.d(TAG, "onPageStarted:" + url);
        pageState.setUrl(url);
        // For a private host tab, and only when the URL is not a script URL, the tab list is
        // refreshed and the progress helper is started.
        if (webView.isHostTabPrivate() && !webView.isScriptUrl(url)) {
            BrowserController.getInstance().getContentController().onTabsChanged();
            notifyPageCallback();
        }
        webView.stopHostTab();
        browserController.updateNavButtons();
        browserController.updateSecurityState();

        resetState();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        Log.d(TAG,"onReceivedError errorCode = "+errorCode+",description = "+description+" , failingUrl = "+failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * The auth handler is passed on unresolved, so the controller must call proceed or cancel on
     * it.
     */
    @Override
    public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
        BrowserController.getInstance().onReceivedHttpAuthRequest(view, handler,
                host, realm);

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The user decides whether to go on or cancel the load.
        BrowserController.getInstance().onReceivedSslError(view, handler, error);
    }

    /**
     * Returning true tells WebView the app has handled the loss, so the app process keeps running.
     * Only a renderer killed by the system on Android O or later is recovered; a real crash, or a
     * missing browserController, falls through to return false.
     */
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        Log.i(TAG, "onRenderProcessGone");

        // The render process was killed by the system rather than crashing:
        // destroy this WebView and reopen its tab's url in a new tab.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !detail.didCrash()) {
            Log.e(TAG, "System killed the WebView rendering process " +
                    "to reclaim memory. Recreating...");

            LYWebView webView = this.webView;
            // The tab whose view was lost, which need not be the tab on screen.
            Tab hostTab = webView != null ? webView.getHostTab() : null;
            // A background tab is reopened from its own URL; otherwise the current tab's URL is
            // used. The URL is read before the view is destroyed.
            boolean background = hostTab != null && !hostTab.isActiveTab();
            String hostUrl = background ? hostTab.getUrl() : null;

            if (webView != null) {
                webView.destroy();
                this.webView = null;
            }
            try{
                if(browserController != null) {
                    String url = background ? hostUrl : browserController.getCurrentTab().getUrl();
                    // Loop guard: if page A is killed, it is reopened and lastCrashUrl becomes A.
                    // If A is killed again, it is not reopened and lastCrashUrl is cleared, so a
                    // third kill reopens it once more.
                    if(!TextUtils.isEmpty(lastCrashUrl) && lastCrashUrl.equals(url)){
                        lastCrashUrl = null;
                        return true;
                    }
                    // The lost tab is closed before the URL opens in a new tab.
                    if (background) {
                        browserController.closeTab(hostTab);
                    } else {
                        browserController.exitCurrentTab();
                    }
                    BrowserController.getInstance().openUrlInNewTab(url);
                    lastCrashUrl = url;
                    return true;
                }
            }catch (Exception e){
                return true;
            }
        }
        Log.e(TAG, "The WebView rendering process crashed!");
        return false;
    }

    /**
     * Returning true stops WebView from loading the URL itself. The checks run in order: the
     * UrlLoadingHandler rule, then MHT mode, then a live host tab loads the URL directly (unless
     * it is a special URL) and always returns true. The bilibili prefix and the controller are
     * reached only when there is no host tab or it is suspended.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(TAG,"shouldOverrideUrlLoading:"+url);
        // 通过UrlLoadingHandler判断是否拦截页面跳转url
        if (UrlLoadingHandler.getInstance().shouldOverride(view.getUrl(), url)) {
            return true;
        }
        if(mhtMode){
            return true;
        }
        Tab tab = webView.getHostTab();
        if(tab != null && !tab.isSuspended()){
            if(!UrlUtils.isSpecialUrl(url)){
                webView.loadUrl(url);
            }
            return true;
        }
        if(url.contains(BILIBILI_VIDEO_PREFIX)){
            return true;
        }
        return browserController.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Does nothing until setPageCallback has supplied a helper.
     */
    public void notifyPageCallback(){
        if(pageCallback != null){
            pageCallback.startProgress();
        }
    }

    /**
     * An error on the page's own URL marks the certificate as bad and stores the error; an error
     * on another URL only lowers a secure page to MIXED.
     */
    private void handleSslError(SslError error) {
        if ((error.getUrl()).equals(pageState.getUrl())) {
            webView.setSecurityState(PageState.SecurityState.SECURITY_STATE_BAD_CERTIFICATE);
            pageState.setSslError(error);
        } else if (pageState.getSecurityState() == PageState.SecurityState.SECURITY_STATE_SECURE) {
            webView.setSecurityState(PageState.SecurityState.SECURITY_STATE_MIXED);
        }
    }

    /**
     * A null URL from the view is stored as "", so readers never see null. Non-https pages become
     * NOT_SECURE with no stored SSL error, while https pages keep the state built during loading,
     * such as MIXED from onLoadResource.
     */
    private void syncPageState(WebView view) {
        pageState.setUrl(view.getUrl());
        if (pageState.getUrl() == null) {
            pageState.setUrl("");
        }
        pageState.setOriginalUrl(view.getOriginalUrl());
        pageState.setTitle(view.getTitle());
        pageState.setFavicon(view.getFavicon());
        if (!URLUtil.isHttpsUrl(pageState.getUrl())) {
            pageState.setSecurityState(PageState.SecurityState.SECURITY_STATE_NOT_SECURE);
            pageState.setSslError((SslError) null);
        }
    }

    public void setCompleteListener(PageCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setPageCallback(ProgressBarHelper pageCallback) {
        this.pageCallback = pageCallback;
    }

    /**
     * This class only ever passes COMPLETE_STATE to onComplete.
     */
    public interface PageCompleteListener{
        int COMPLETE_STATE = 1;
        public void onComplete(int state);
    }
}
