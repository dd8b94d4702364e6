/*
 * Tracks page loading for the viewer's ExternalWebView and mirrors it into a shared PageState.
 * onPageStarted clears the view's reload-pending flag, records the URL and shows progress.
 * onPageFinished hides progress, copies the URL, title, icon and security state, notifies the
 * optional listener and starts every video element through injected JavaScript. Load errors
 * trigger the view's retry, SSL errors cancel the load, and resource loads can lower a secure page
 * to mixed.
 */
package com.xp.browser.htmlviewer;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xp.browser.view.PageState;
import com.xp.browser.view.PageState.SecurityState;

/**
 * 外部轻应用WebViewClient
 *
 */
public class ExternalWebViewClient extends WebViewClient {

	private static final String TAG = "ExternalWebViewClient";
	private OnPageStateListener chromeClient;
	private PageState pageState;
	/**
	 * Reset by each onPageStarted from the URL suffix.
	 */
	private boolean isMht = false;
	private static final String MHT_SUFFIX = ".mht";
	public static final String BILIBILI_VIDEO_PREFIX = "bilibili://video/";

	public ExternalWebViewClient(PageState pageState) {
		super();
		this.pageState = pageState;
	}

	public interface OnPageStateListener {

		void onStateChanged(int mState);

		/**
		 * The only state value passed to onStateChanged; it is sent after each finished page.
		 */
		int STATE_COMPLETE = 1;
	}

	/**
	 * 是否是mht文件
	 */
	private void checkMhtUrl(String url) {
		if (url.endsWith(MHT_SUFFIX)) {
			isMht = true;
		} else {
			isMht = false;
		}
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		if(url != null && url.length() > 0) {
			// Only a page still marked secure is downgraded. An http image on it makes it mixed,
			// while https, data: and about: resources leave it unchanged.
			if(pageState.getSecurityState() == SecurityState.SECURITY_STATE_SECURE) {
				if (!URLUtil.isHttpsUrl(url) && !URLUtil.isDataUrl(url) && !URLUtil.isAboutUrl(url)) {
					pageState.setSecurityState(SecurityState.SECURITY_STATE_MIXED);
		        }
			}
		}
	}

	@Override
	public void onPageFinished(WebView view,  String url) {
		super.onPageFinished(view, url);
		Log.d(TAG, "onPageFinished:" + url +",title:"+view.getTitle());
		ExternalWebView gw = (ExternalWebView) view;
		if (gw != null) {
			gw.hideProgress();
		}
		updatePageInfo(gw, url);

		if (chromeClient != null) {
			Log.d(TAG, "ONCOMPLETE1");
			chromeClient.onStateChanged(OnPageStateListener.STATE_COMPLETE);
		}

		// Runs after the listener is notified and calls play() on every video element present when
		// the page finished.
		view.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('video'); for(var i=0;i<videos.length;i++){videos[i].play();}})()");
	}

	@Override
	public void onPageStarted(WebView v, String url, Bitmap favicon) {
		super.onPageStarted(v, url, favicon);
		ExternalWebView gw = (ExternalWebView) v;
		checkMhtUrl(url);
		// Cleared at each new load, so a flag from an earlier page does not make the chrome client
		// retry when this one reaches 100.
		gw.setReloadPending(false);
		pageState.update(null, url, favicon);
		Log.d(TAG, "onPageStarted:" + url);
		pageState.setUrl(url);
		if (gw != null) {
			gw.showProgress();
		}

	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.d(TAG, "onReceivedError errorCode = "+errorCode+" , failingUrl = " + failingUrl);
		ExternalWebView gw = (ExternalWebView) view;
		gw.retry();
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling stops WebView from loading a page that has a certificate error.
		handler.cancel();
	}

	private void updatePageInfo(WebView webview, String url) {
		pageState.setUrl(url);
		// A null URL is stored as empty, so the HTTPS check below and later readers see a string.
		if(pageState.getUrl() == null) {
			pageState.setUrl("");
		}
		pageState.setOriginalUrl(webview.getOriginalUrl());
		pageState.setTitle(webview.getTitle());
		pageState.setFavicon(webview.getFavicon());

		// Non-HTTPS pages are reset to not secure with no SSL error. HTTPS pages keep any state
		// set during loading, such as mixed.
		if (!URLUtil.isHttpsUrl(pageState.getUrl())) {
			pageState.setSecurityState(SecurityState.SECURITY_STATE_NOT_SECURE);
			pageState.setSslError((SslError) null);
		}
	}

	/**
	 * 设置页面状态监听
	 */
	public void setChromeClient(OnPageStateListener pageStateActivity) {
		this.chromeClient = pageStateActivity;
	}

	public OnPageStateListener getChromeClient() {
		return chromeClient;
	}
}
