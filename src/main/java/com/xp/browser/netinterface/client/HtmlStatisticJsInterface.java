/*
 * Bridge between page JavaScript and the browser: static helpers inject scripts into a WebView,
 * and those scripts call back into the @JavascriptInterface methods through
 * window.HtmlStatisticJSInterface. checkFullScreen records the host tab in the static currentTab
 * and asks the page whether it has the full-screen element; the answer returns through fullScreen
 * or showTitleBar, which hand off to FullScreenHandler on the main thread. The video script
 * reports playback, and notifyNetChanged relays network changes; both paths end in showToast.
 * Night mode is toggled by running script text read from assets.
 */
package com.xp.browser.netinterface.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.settings.WebController;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.ImageCacheUtils;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.NetworkUtils;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.view.LYWebView;
import com.xp.browser.view.Tab;
import com.xp.browser.view.WebTab;

public class HtmlStatisticJsInterface {
    private static final String NIGHT_MODE_OFF_SCRIPT = "jsApi/nightmodeoff.js";
    private static final String NIGHT_MODE_ON_SCRIPT = "jsApi/nightmodeon.js";
    private static final String LOG_TAG = "HtmlStatisticJSInterface";
    /**
     * Shared by every instance, by FullScreenHandler and by bodyHasChildNodes; holds the host tab
     * of the last WebView passed to checkFullScreen, so it is null until that first call.
     */
    static Tab currentTab;

    private static final int MSG_FULL_SCREEN = 201;
    private static final int MSG_TITLE_BAR = 202;

    /**
     * Bridge methods are invoked on a WebView background thread, not the UI thread, so tab changes
     * are queued to this handler bound to the main looper.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new FullScreenHandler(this, Looper.getMainLooper());
    /**
     * Runs the asset script as a javascript: URL; the asset text is read again on each call.
     */
    public static void enableNightMode(WebView webView)
    {
        webView.loadUrl("javascript:" + ImageCacheUtils.readAssetText(NIGHT_MODE_ON_SCRIPT));
    }

    /**
     * Page script reports whether the document body has children. For an empty body, when the tab
     * stored by the latest checkFullScreen is a WebTab with a WebView, BaiduBackRunnable is posted
     * to the main thread to go back.
     */
    @JavascriptInterface
    public void bodyHasChildNodes(boolean hasChildNodes) {
        Log.d("hasChildNodes", "onPageFinished hasChildNodes:" + hasChildNodes + " ： ");
        if (hasChildNodes) return;
        WebController webController = currentTab;
        if (webController != null && webController instanceof WebTab && webController.getWebView() != null) {
            WebView webView = currentTab.getWebView();
            new Handler(Looper.getMainLooper()).post(new BaiduBackRunnable(this, webView));
        }
    }

    @JavascriptInterface
    public void onH5Event(String category,String action,String label){
        // Exceptions from tracking are caught and logged here, so they are not thrown back to the
        // page script.
        try{
            if(TextUtils.isEmpty(label)){
                if(TextUtils.isEmpty(action)){
                    StatisticsUtils.trackEvent(category);
                }else{
                    StatisticsUtils.trackEventWithLabel(category, action);
                }
            }
        }catch(Exception e){
            Logger.verbose(LOG_TAG, "HtmlStatisticJSInterface----onH5Event e : " + e);
        }
    }
    @JavascriptInterface
    public void fullScreen() {
        handler.sendEmptyMessage(MSG_FULL_SCREEN);
    }
    @JavascriptInterface
    public void showTitleBar() {
        handler.sendEmptyMessage(MSG_TITLE_BAR);
    }

    /**
     * Shows the mobile-network toast only when the connection type equals
     * NetworkUtils.TYPE_MOBILE; for any other type it only logs.
     */
    @JavascriptInterface
    public void showToast() {
        Logger.verbose(LOG_TAG, "HtmlStatisticJSInterface----showToast ");
        if (NetworkUtils.getInstance().getConnectionType(BrowserController.getInstance().getContextOrApplication()) == NetworkUtils.TYPE_MOBILE){
            Context context = BrowserController.getInstance().getContextOrApplication();
            AppUiUtils.showLongToast(context, context.getString(R.string.mobile_network_toast));
        }
    }

    /**
     * Each play event from the injected video script lands here and reuses the same mobile-network
     * check.
     */
    @JavascriptInterface
    public void video(String src) {
        Logger.verbose(LOG_TAG, "HtmlStatisticJSInterface----video " + src);
        showToast();
    }

    /**
     * Injects a self-running script that attaches play, pause, ended and timeupdate listeners to
     * the video elements present at injection time; videos added later get none. One status flag
     * is shared by all of them: play sets 1 and calls video, pause and ended reset it to 0, and
     * netchangecallback sets 2, so the next timeupdate of any video calls showToast once and
     * resets it. Only netchangecallback is exported on window.
     */
    public static void loadVideoScript(LYWebView webView)
    {
        Logger.verbose(LOG_TAG, "loadJS4Video----------------------------------------");

        StringBuilder script = new StringBuilder();
        script.append("(function(){");
        script.append("var videoEls = document.querySelectorAll('video');");
        script.append("var status = 0, isVideo = false;");
        script.append("showLocalNativeTip();");

        script.append("function showLocalNativeTip(){");
        script.append("for(var i = 0; i < videoEls.length; i++){");
        script.append("webviewListenerVideo(videoEls[i],i);");
        script.append("}");
        script.append("function webviewListenerVideo(el,index){");
        script.append("el.addEventListener('play',function(){");//start play video
        script.append("status = 1;");
        script.append("window.HtmlStatisticJSInterface.video(el.src);");
        script.append("},false);");
        script.append("el.addEventListener('pause',function(){");//pause play video
        script.append("status = 0;");
        script.append("},false);");
        script.append("el.addEventListener('ended',function(){");//video ended
        script.append("status = 0;");
        script.append("},false);");
        script.append("el.addEventListener('timeupdate',function(){");
        script.append("if(status === 2){");
        script.append("window.HtmlStatisticJSInterface.showToast();");
        script.append("status = 0;");
        script.append("}");
        script.append(" },false);");
        script.append("}");
        script.append("}");
        script.append("function netchangecallback(){");//网络切换回调
        script.append("status = 2;");
        script.append("}");
        script.append("window.netchangecallback = netchangecallback;");
        script.append("})();");

        webView.loadUrl("javascript:" + script.toString());
    }


    public static void disableNightMode(WebView webView)
    {
        webView.loadUrl("javascript:" + ImageCacheUtils.readAssetText(NIGHT_MODE_OFF_SCRIPT));
    }

    /**
     * Calls the window function defined by loadVideoScript; a null WebView is ignored, and on a
     * page where that script never ran the call finds no function.
     */
    public static void notifyNetChanged(WebView webView){
        if(webView == null) return;
        Logger.verbose(LOG_TAG, "netchangecallback----------------------------------------");
        webView.loadUrl("javascript:netchangecallback()");
    }

    /**
     * FullScreenHandler reads the currentTab set here when the bridge answers. A page with an
     * element whose id is gn-meta-fullscreen triggers fullScreen; any other page triggers
     * showTitleBar.
     */
    public static void checkFullScreen(LYWebView webView) {
        currentTab = webView.getHostTab();
        StringBuilder script = new StringBuilder();
        script.append("if(document.getElementById('gn-meta-fullscreen')){");
        script.append("window.HtmlStatisticJSInterface.fullScreen();");
        script.append("} else {");
        script.append("window.HtmlStatisticJSInterface.showTitleBar();");
        script.append("}");
        webView.loadUrl("javascript:" + script.toString());
    }

}
