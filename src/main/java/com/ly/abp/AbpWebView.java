/*
 * Routes every subresource request through the ad-block engine, and lets page scripts fetch
 * element-hiding selectors. Each constructor builds an AdpWebClient, then initClient installs it
 * and an AdpChromeClient as the real clients, so the public setters only forward caller clients to
 * those wrappers. When a page starts, AdpWebClient clears its referrer map, cancels the previous
 * ElemHideThread and submits a new one to the thread pool, which computes selector JSON and
 * releases a latch. The injected script calls back through the jsBridge interface into the two
 * selector getters, which wait on that latch.
 */
package com.ly.abp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.ly.abp.utils.RegexContentTypeDetector;
import com.ly.abp.utils.ThreadPool;
import com.ly.abp.utils.Utils;
import com.ly.abp.webview.WrapChromeClient;
import com.ly.abp.webview.WrapWebViewClient;
import com.ly.abplib.AbpAPI;
import com.ly.abplib.filter.impl.content.ElemHideEmulationFilter;
import com.ly.abplib.log.LogConfig;
import com.ly.abplib.parser.ContentType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AbpWebView extends WebView {
    /**
     * Shared state: the chrome client reads its load error, and the bridge getters read its
     * current ElemHideThread.
     */
    AdpWebClient webClient;
    WrapChromeClient chromeClient;

    public AbpWebView(Context context) {
        super(context);
        // Must be assigned before initClient, which hands this instance to super.setWebViewClient.
        webClient = new AdpWebClient();
        initClient();
    }

    public AbpWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webClient = new AdpWebClient();
        initClient();
    }

    public AbpWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webClient = new AdpWebClient();
        initClient();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AbpWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        webClient = new AdpWebClient();
        initClient();
    }

    public AbpWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        webClient = new AdpWebClient();
        initClient();
    }

    /**
     * Installed through super, so that the overridden setWebChromeClient, which only forwards to
     * the wrapper, is bypassed.
     */
    private void initChromeClient(WebView webview) {
        //获取对象
        chromeClient = new AdpChromeClient(webview.getContext());
        //设置chromeclient
        super.setWebChromeClient(chromeClient);
    }


    /**
     * Goes through super for the same reason: the overridden setter would only store the client as
     * an extension.
     */
    private void initWebviewClient(final WebView webview) {
        super.setWebViewClient(webClient);
    }


    /**
     * Clears the loading flag and cancels the current selector thread under the lock, so bridge
     * calls waiting on its latch are released with empty arrays; then forgets all recorded
     * referrers.
     */
    private void stopAbpLoading() {
        webClient.loading = false;
        synchronized (webClient.elemHideThreadLockObject) {
            if (webClient.getElemHideThread() != null) {
                webClient.getElemHideThread().cancel();
            }
        }
        webClient.clearReferrers();
    }

    /**
     * 回收客户端
     */
    @Override
    public void destroy() {
        super.destroy();
        //回收对象
        if (webClient != null) {
            // Cancelling the pending selector thread counts down its latch, so a bridge call
            // blocked on it returns.
            webClient.setExtWebViewClient(null);
            if (webClient.getElemHideThread() != null){
                webClient.getElemHideThread().cancel();
                webClient.elemHideThread=null;
            }
            webClient.setExtWebViewClient(null);
            webClient = null;
        }
        if (chromeClient != null) {
            chromeClient = null;
        }
    }

    /**
     * 设置chrome监听
     *
     * @param client chrome client
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Caller clients never replace the internal wrapper; they are stored as the extension it
        // delegates to.
        chromeClient.setExtWebChromeClient(client);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        webClient.setExtWebViewClient(client);
    }

    /**
     * Builds the injection script once from the inject.js and css.js assets. It runs that script
     * on every progress update while the ad-block API is enabled and the page has reported no load
     * error.
     */
    public class AdpChromeClient extends WrapChromeClient {


        /**
         * Placeholders substituted in the asset scripts: the bridge object name, the hiding
         * script, the debug-line prefix and the hidden marker.
         */
        private static final String BRIDGE_TOKEN = "{{BRIDGE}}";
        private static final String HIDE_TOKEN = "{{HIDE}}";
        private static final String DEBUG_TOKEN = "{{DEBUG}}";
        private static final String HIDDEN_TOKEN = "{{HIDDEN_FLAG}}";

        /**
         * The array literal in an emulation script, replaced by code that parses the selectors
         * returned by the bridge at run time.
         */
        private static final String ELEMHIDEEMU_ARRAY_DEF_TOKEN = "[{{elemHidingEmulatedPatternsDef}}]";

        private static final String BRIDGE = "jsBridge";


        /**
         * A random marker per client, so each view's scripts get their own flag value.
         */
        private String elementsHiddenFlag = "abp" + Math.abs(new Random().nextLong());
        private String injectJs;
        private boolean debugMode;

        public AdpChromeClient(Context context) {
            debugMode = LogConfig.enabled;
            try {
                // css.js gets the same substitutions and is spliced into inject.js at the hide
                // token. If either read fails, injectJs stays null and tryInjectJs skips
                // injection.
                injectJs = "" +
                        readScriptFile(context, "inject.js").replace(HIDE_TOKEN, readScriptFile(context, "css.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        private String readEmuScriptFile(String assetName) throws IOException {
            return Utils.readAssetAsString(AbpWebView.this.getContext(), assetName)
                    .replace(ELEMHIDEEMU_ARRAY_DEF_TOKEN, "JSON.parse(" + BRIDGE + ".getElemhideEmulationSelectors())");
        }

        private String readScriptFile(Context context, String assetName) throws IOException {
            // The debug token becomes an empty string when logging is enabled and a line comment
            // otherwise, so debug statements in the assets are commented out.
            return Utils.readAssetAsString(context, assetName)
                    .replace(BRIDGE_TOKEN, BRIDGE)
                    .replace(DEBUG_TOKEN, debugMode ? "" : "//")
                    .replace(HIDDEN_TOKEN, elementsHiddenFlag);

        }

        private void runScript(String scriptToRun) {
            // No result callback is passed, so the script's return value is discarded.
            evaluateJavascript(scriptToRun, null);
        }


        private void tryInjectJs() {
            // Skipped once onReceivedError has recorded a code for the current page; onPageStarted
            // resets that code to null.
            if (webClient.getLoadError() == null && injectJs != null) {
                runScript(injectJs);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // Injection repeats on every progress step, so the script can run several times per
            // page.
            if (AbpAPI.getInstance() != null && AbpAPI.getInstance().isEnabled()) {

                tryInjectJs();
            }
        }


    }


    /**
     * Holds per-page state (URL, loading flag, error code, referrer map and the selector thread)
     * and decides, for each subresource request, whether to block it.
     */
    public class AdpWebClient extends WrapWebViewClient {
        protected static final String HEADER_REFERRER = "Referer";
        protected static final String HEADER_REQUESTED_WITH = "X-Requested-With";
        protected static final String HEADER_REQUESTED_WITH_XMLHTTPREQUEST = "XMLHttpRequest";

        Integer loadError;
        private boolean loading;
        private String url;
        private Future<?> task;
        /**
         * Maps each requested URL to its Referer header. It is synchronized because interception
         * runs on background threads while onPageStarted clears the map.
         */
        private Map<String, String> url2Referrer = Collections.synchronizedMap(new HashMap<String, String>());
        private ElemHideThread elemHideThread;
        private RegexContentTypeDetector contentTypeDetector;
        /**
         * Guards cancellation of the selector thread in stopAbpLoading.
         */
        private Object elemHideThreadLockObject = new Object();

        public AdpWebClient() {
            this.contentTypeDetector = new RegexContentTypeDetector();
        }

        public Integer getLoadError() {
            return loadError;
        }

        public void clearReferrers() {
            url2Referrer.clear();
        }


        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            // A response from the wrapped extension client takes precedence and skips filtering.
            WebResourceResponse waitObj = super.shouldInterceptRequest(view, request);
            if (waitObj != null) {
                return waitObj;
            }

            String url = request.getUrl().toString();
            // A request counts as XHR only when X-Requested-With is exactly XMLHttpRequest.
            boolean xhr = request.getRequestHeaders().containsKey(HEADER_REQUESTED_WITH)
                    && HEADER_REQUESTED_WITH_XMLHTTPREQUEST.equals(request.getRequestHeaders().get(HEADER_REQUESTED_WITH));
            String referrer = request.getRequestHeaders().get(HEADER_REFERRER);
            List<String> chain = new ArrayList<String>();
            LogAndroidConfig.logInfo("referrer : " + url + " - " + referrer);
            if (referrer != null) {
                LogAndroidConfig.logInfo("Header referrer for " + url + " is " + referrer);
                // Self references are not stored, so a URL never maps to itself.
                if (!url.equals(referrer)) {
                    url2Referrer.put(url, referrer);
                    LogConfig.logInfo("url2Referrer "+ url2Referrer.size());
                } else {
                    LogAndroidConfig.logInfo("Header referrer value is the same as url, skipping url2Referrer.put()");
                }
            } else
                LogAndroidConfig.logInfo("No referrer header for " + url);
            // walk the recorded referrer chain up to the top-level document
            String parent = url;
            // The URL is seeded as visited. If C was requested with referrer B, and B with
            // referrer A, a request for C yields the chain [B, A]. A cycle such as A→B→A stops the
            // walk at the first repeat.
            Set<String> visited = new HashSet<String>();
            visited.add(url);
            while (true) {
                parent = url2Referrer.get(parent);
                if (parent == null || !visited.add(parent))
                    break;
                chain.add(parent);
            }
            // The chain is passed nearest referrer first.
            return shouldInterceptRequest(view, url, request.isForMainFrame(), xhr,
                    chain.toArray(new String[chain.size()]));
        }

        private WebResourceResponse shouldInterceptRequest(final WebView view, final String url, final boolean isMainFrame, final boolean isXHR, final String[] referrers) {
            LogAndroidConfig.logInfo("shouldInterceptRequest " + url);
            // Blocks this interception thread until the ad-block configuration is ready.
            AbpConfig.waitForReady();

            // Top-level documents are never blocked, and neither is anything on a whitelisted
            // domain.
            if (isMainFrame) {
                LogAndroidConfig.logInfo(url + " is main frame, allow loading");
                return null;
            }
            if (AbpAPI.getInstance().isDomainWhitelisted(url, referrers)) {
                LogAndroidConfig.logInfo(url + " domain is whitelisted, allow loading");
                return null;
            }
            // The XHR header wins over URL-based detection. URLs the regex detector cannot
            // classify are matched as OTHER.
            Integer contentType = ContentType.CONTENT_TYPE_DOCUMENT;
            if (isXHR) {
                contentType = ContentType.CONTENT_TYPE_XMLHTTPREQUEST;
            } else {
                contentType = contentTypeDetector.detect(url);
                if (contentType == null) {
                    contentType = ContentType.CONTENT_TYPE_OTHER;
                }
            }
            LogAndroidConfig.logInfo("Thread loading " + Thread.currentThread());
            try {
                // On a match, an empty text/plain response with null data replaces the resource.
                // An exception from matching is printed and the request is allowed.
                if (AbpAPI.getInstance().matches(url, contentType, referrers)) {
                    LogAndroidConfig.logInfo("Blocked loading " + url);
                    return new WebResourceResponse("text/plain", "UTF-8", null);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            LogAndroidConfig.logInfo("Allowed loading " + url);

            return null;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Order matters: referrers are cleared and the previous task is cancelled (its thread
            // finished with empty arrays) before the new URL is stored, so the new thread reads
            // this page's URL.
            clearReferrers();
            LogConfig.logInfo("TODO onPageStarted");
            if (task != null){
                LogConfig.logInfo("warnning onPageStarted task.cancel");
                task.cancel(false);
                elemHideThread.cancel();
            }
            stopAbpLoading();
            LogConfig.logInfo("TODO 释放资源");
            this.url = url;
            loadError = null;
            // No thread starts for a null URL or a finishing Activity. The view's context is cast
            // to Activity, so it must be one.
            if (this.url == null || view.getContext() == null || ((Activity) view.getContext()).isFinishing())
                return;
            loading = true;
            Activity activity = (Activity) view.getContext();
            // Passed the view's client field, the same object as this, whose URL the thread reads
            // when it runs.
            elemHideThread = new ElemHideThread(AbpWebView.this.webClient, activity);
            task = ThreadPool.submit(elemHideThread);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only the flag is cleared; a selector thread that is still running keeps going.
            loading = false;
        }

        public String getUrl() {
            return url;
        }

        public ElemHideThread getElemHideThread() {
            return elemHideThread;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The recorded code suppresses script injection until the next page starts.
            loadError = errorCode;
        }
    }

    /**
     * Called from page JavaScript on a bridge thread. It waits without timeout for the selector
     * thread to finish or be cancelled, then returns the emulation selectors as a JSON array, or
     * [] when there is no thread or result, or the wait is interrupted.
     */
    @JavascriptInterface
    public String getElemhideEmulationSelectors() {
        if (webClient.getElemHideThread() == null)
            return ElemHideThread.EMPTY_ELEMHIDE_ARRAY_STRING;
        try {
            LogAndroidConfig.logInfo("Waiting for elemhideemu selectors to be ready");
            ElemHideThread elemHideThread = webClient.getElemHideThread();
            // The latch is read once because finish sets the field to null after counting down; a
            // null latch means the result is already published.
            CountDownLatch finishedLatch = elemHideThread == null ? null : elemHideThread.getFinishedLatch();
            if (finishedLatch != null)
                finishedLatch.await();
            String emuSelectors = elemHideThread == null || elemHideThread.elemHideEmuSelectorsString == null
                    ? ElemHideThread.EMPTY_ELEMHIDE_ARRAY_STRING : elemHideThread.elemHideEmuSelectorsString;
            LogAndroidConfig.logInfo("Elemhideemu selectors ready, " + emuSelectors.length() + " bytes");
            return emuSelectors;
        } catch (InterruptedException e) {
            LogAndroidConfig.logInfo("Interrupted, returning empty elemhideemu selectors list");
            return ElemHideThread.EMPTY_ELEMHIDE_ARRAY_STRING;
        }
    }

    @JavascriptInterface
    public String getElemhideSelectors() {
        if (webClient.getElemHideThread() == null){
            return ElemHideThread.EMPTY_ELEMHIDE_ARRAY_STRING;
        }
        long currentTimeMillis = System.nanoTime();
        try {
            ElemHideThread elemHideThread = webClient.getElemHideThread();
            CountDownLatch finishedLatch = elemHideThread == null ? null : elemHideThread.getFinishedLatch();
            if (finishedLatch != null)
                finishedLatch.await(200, TimeUnit.MILLISECONDS);
            LogConfig.logInfo("Elemhide selectors ready,  " + " bytes " + " MainLooper" + (Looper.myLooper() == Looper.getMainLooper()));
            String elemHideSelectorsString = webClient.getElemHideThread().getElemHideSelectorsString();
            LogAndroidConfig.logInfo("Elemhide selectors ready, use time " + (elemHideSelectorsString == null ? "" : elemHideSelectorsString) + " " + ((System.nanoTime()) - currentTimeMillis));
            return elemHideSelectorsString;
        } catch (Exception e) {
            LogAndroidConfig.logInfo("Interrupted  Elemhide selectors ready, use time " + ((System.nanoTime()) - currentTimeMillis));
            return ElemHideThread.EMPTY_ELEMHIDE_ARRAY_STRING;
        }
    }

    @Override
    public void stopLoading() {
        // Ad-block state is torn down before the platform stops loading.
        stopAbpLoading();
        super.stopLoading();
    }


    public void initClient() {
        if (chromeClient == null) {
            getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT) {
                addJavascriptInterface(this,AdpChromeClient.BRIDGE);
            }
            initWebviewClient(this);
            initChromeClient(this);
        }

    }

    /**
     * Computes the element-hiding and emulation selectors for one page URL on a pool thread. It
     * publishes them exactly once through finish: as results, or as empty arrays on cancel, early
     * exit or error. Readers block on finishedLatch.
     */
    public static class ElemHideThread implements Runnable {
        public static final String EMPTY_ELEMHIDE_ARRAY_STRING = "[]";
        /**
         * Volatile because finish sets it to null after the count-down while bridge threads are
         * reading it.
         */
        private volatile CountDownLatch finishedLatch;
        private AtomicBoolean isFinished;
        private AtomicBoolean isCancelled;

        private AdpWebClient webClient;
        private Activity activity;
        private String selectorsString;
        private String emuSelectorsString;
        private String elemHideSelectorsString;
        private String elemHideEmuSelectorsString;

        public ElemHideThread(AdpWebClient webClient, Activity activity) {
            finishedLatch = new CountDownLatch(1);
            isFinished = new AtomicBoolean(false);
            isCancelled = new AtomicBoolean(false);
            this.webClient = webClient;
            this.activity = activity;
        }

        private void finish(String elemHideSelectorsString, String elemHideEmuSelectorsString) {
            // compareAndSet lets only the first call publish. A cancel after completion, or the
            // finally block after a cancel, leaves the first strings in place.
            if (!isFinished.compareAndSet(false, true))
                return;
            this.elemHideSelectorsString = elemHideSelectorsString;
            this.elemHideEmuSelectorsString = elemHideEmuSelectorsString;
            finishedLatch.countDown();
            finishedLatch = null;
        }

        public void cancel() {
            LogAndroidConfig.logInfo("Cancelling elemhide thread " + this);
            if (isFinished.get()) {
                LogAndroidConfig.logInfo("This thread is finished, exiting silently " + this);
                return;
            }
            // The flag is set before finishing; the running queries receive this same flag and can
            // stop early.
            isCancelled.set(true);
            finish(EMPTY_ELEMHIDE_ARRAY_STRING, EMPTY_ELEMHIDE_ARRAY_STRING);
        }

        public String getElemHideSelectorsString() {
            return elemHideSelectorsString;
        }

        public CountDownLatch getFinishedLatch() {
            return finishedLatch;
        }

        @Override
        public void run() {
            Thread.currentThread().setName("ElemHideThread " + this);
            try {
                // Waits for the configuration, then exits with empty arrays if the client or
                // Activity is gone.
                AbpConfig.waitForReady();
                if (webClient == null || activity == null || activity.isFinishing()) {
                    finish(EMPTY_ELEMHIDE_ARRAY_STRING, EMPTY_ELEMHIDE_ARRAY_STRING);
                    return;
                }
                String url = webClient.getUrl();
                if (url == null || isCancelled.get()) {
                    finish(EMPTY_ELEMHIDE_ARRAY_STRING, EMPTY_ELEMHIDE_ARRAY_STRING);
                    return;
                }
                String domain = AbpAPI.getInstance().getHostFromURL(url);
                // The page URL itself is the only parent frame passed to the selector queries.
                String[] parentFrames = new String[1];
                parentFrames[0] = url;


                // A URL with no host gets empty arrays.
                if (domain == null) {
                    selectorsString = EMPTY_ELEMHIDE_ARRAY_STRING;
                    emuSelectorsString = EMPTY_ELEMHIDE_ARRAY_STRING;

                } else {
                    selectorsString = Utils.stringListToJsonArray(AbpAPI.getInstance().
                            getElementHidingSelectors(url, domain, parentFrames, isCancelled));
                    LogAndroidConfig.logInfo("Finished requesting elemhide selectors, got " + selectorsString + " in " + this);
                    // Each emulation filter becomes an object with selector and text keys.
                    JSONArray emuSelectors = new JSONArray();
                    for (ElemHideEmulationFilter filter : AbpAPI.getInstance().
                            getElementHidingEmulationSelectors(url, domain, parentFrames, isCancelled))
                        emuSelectors.put(new JSONObject().put("selector", filter.getSelector()).put("text", filter.getText()));
                    emuSelectorsString = emuSelectors.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Strings that were not computed are published as empty arrays.
                if (!isCancelled.get() && !isFinished.get())
                    finish(selectorsString == null ? EMPTY_ELEMHIDE_ARRAY_STRING : selectorsString,
                            emuSelectorsString == null ? EMPTY_ELEMHIDE_ARRAY_STRING : emuSelectorsString);
                // The client and Activity references are dropped so the pooled task holds neither
                // after it ends.
                webClient = null;
                activity = null;
            }
        }


    }

}
