/*
 * Bridges WebChromeClient callbacks for the HTML viewer to the activity, the shared PageState and
 * the app's dialogs. Progress updates drive the activity's progress bar. On reaching 100, they
 * trigger either the web view's retry or its load-error notice, depending on its reload-pending
 * flag. HTML5 fullscreen video is wrapped in a black holder on the window's decor view, with
 * orientation and system bars saved by onShowCustomView and restored by onHideCustomView. File
 * choosers are created per request and kept in one field, which handleActivityResult routes
 * results to.
 */
package com.xp.browser.htmlviewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.xp.browser.R;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.BarHide;
import com.xp.browser.controller.FileChooserHandler;
import com.xp.browser.netinterface.client.JsHandlerManager;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.Logger;
import com.xp.browser.view.PageState;

public class ExternalWebChromeClient extends WebChromeClient {
	
	private static final String TAG = "ExternalWebChromeClient";
	
	private HtmlViewerActivity activity;
	private ExternalWebView webView;
	private PageState pageState;
	private View customView;
	/**
	 * Replaced on every chooser request. It is null until the page first asks for a file, and
	 * until then activity results are dropped.
	 */
	private FileChooserHandler fileChooser;
	private CustomViewCallback customViewCallback;
	private FrameLayout fullscreenContainer;
	/**
	 * Orientation requested before fullscreen began; onHideCustomView restores it.
	 */
	private int originalOrientation;

	/**
	 * 页面加载完成时的进度
	 */
	public static final int PROGRESS_COMPLETE = 100;

	/**
	 * Progress values above this but below PROGRESS_COMPLETE are not forwarded, so the bar holds
	 * at 90 until loading completes.
	 */
	public static final int PROGRESS_THRESHOLD = 90;

	private static final int DEFAULT_ORIENTATION = 0;

	/**
	 * Shared by both addView calls for the fullscreen holder and the decor view, so each fills its
	 * parent.
	 */
	protected static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	public ExternalWebChromeClient(HtmlViewerActivity activity, ExternalWebView view, PageState pageState) {
		this.activity = activity;
		this.webView = view;
		this.pageState = pageState;
	}
	
	// 202、205 为文件选择器的请求码
	public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 202 delivers a chooser result and 205 a capture result. Any other code is
		// ignored here, as is any result that arrives when no chooser exists.
		if (requestCode != 202) {
			if (requestCode == 205) {
				if (null != fileChooser) {
					fileChooser.onCaptureResult(resultCode, intent);
				}
			}
			return;
		}
		if (null != fileChooser) {
			fileChooser.onActivityResult(resultCode, intent);
		}
	}

	/**
	 * Black full-window container for fullscreen video. Its onTouchEvent returns true, so touches
	 * it receives are consumed there rather than passed on.
	 */
	static class FullscreenHolder extends FrameLayout {

		public FullscreenHolder(Context ctx) {
			super(ctx);
			setBackgroundColor(0xff000000);
		}

		@Override
		public boolean onTouchEvent(MotionEvent evt) {
			return true;
		}

	}

	@Override
	public void onCloseWindow(WebView window) {
		Logger.verbose(TAG, "onCloseWindow");
	}

	
	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		Logger.verbose(TAG, "4.0+----onCreateWindow isDialog = " + isDialog + " , isUserGesture = " + isUserGesture +" , resultMsg = " + resultMsg.toString());
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}

	@Override
	public void onGeolocationPermissionsHidePrompt() {
		DialogUtil.clearDialogManager();
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		// When any check fails, no dialog is shown and the callback is never invoked, so the
		// origin gets no answer.
		if (TextUtils.isEmpty(origin) || null == callback || activity.isFinishing()) {
			return;
		}
		DialogUtil.showGeolocationPermission(activity, origin, callback);
	}

	@Override
	public void onHideCustomView() {
		// Returns early when nothing is in fullscreen, so an extra hide call does nothing.
		if (null == customView) {
			return;
		}
		FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
		decor.removeView(fullscreenContainer);
		fullscreenContainer = null;
		customView = null;
		// The fields are cleared before the page is notified, so the client already reads as not
		// fullscreen when the callback runs.
		customViewCallback.onCustomViewHidden();
		activity.setRequestedOrientation(originalOrientation);
		activity.invalidateOptionsMenu();

		// Shows the system bars again, undoing the FLAG_HIDE_BAR from onShowCustomView.
		ImmersionBar.with(activity).hideBar(BarHide.FLAG_SHOW_BAR).init();
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// Empty messages, a missing result or a finishing activity fall back to default WebView
		// handling. Returning true tells WebView that the app's dialog answers the result.
		if (TextUtils.isEmpty(message)|| null == result || activity.isFinishing()) {
			return super.onJsAlert(view, url, message, result);
		}
        DialogUtil.showJsAlertDialog(AppUiUtils.getAppString(R.string.webview_js_confirm_title), message, result);
        return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		if (TextUtils.isEmpty(message) || null == result || activity.isFinishing()) {
			return super.onJsConfirm(view, url, message, result);
		}
		String title = AppUiUtils.getAppString(R.string.webview_js_confirm_title);
		DialogUtil.showJsConfirmDialog(title, message, result);
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		Logger.verbose(TAG, "onJsPrompt url = " + url + " , message = " + message +" , defaultValue = " + defaultValue);
		if (TextUtils.isEmpty(message) || null == result || activity.isFinishing()) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	    // 弹出HTML 的JS 确认框
	    String title = AppUiUtils.getAppString(R.string.webview_js_confirm_title);
	    JsHandlerManager jsHandler = new JsHandlerManager(activity);
	    // Messages the handler rejects are shown to the user as a normal prompt. Accepted ones are
	    // dispatched, and the returned string becomes the prompt's answer to the page without any
	    // dialog.
	    if (jsHandler.isInvalidUrl(message)) { // 该类型的url无效，弹出确认框
			DialogUtil.showJsPromptDialog(title, message, defaultValue, result);
	    } else {
	    	String appName = jsHandler.dispatch(url, message, defaultValue);
	    	result.confirm(appName);
	    }
	    return true;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		Logger.debug(TAG, "newProgress = " + newProgress);
		// At 100 the reload-pending flag chooses between retry and the load-error notice. For
		// example, 45 updates the bar, 95 is skipped and 0 does nothing.
		if (PROGRESS_COMPLETE == newProgress) {
			Logger.verbose(TAG, "onProgressChanged load success");
			if (webView.isReloadPending()) {
				webView.retry();
			} else {
				webView.notifyLoadError();
			}
		} else if (newProgress > 0 && PROGRESS_COMPLETE > newProgress) {
			if (newProgress <= PROGRESS_THRESHOLD) {
				if (null != activity && !activity.isFinishing()) {
					activity.updateProgress(newProgress);
				}
			}
		} 
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		super.onReceivedIcon(view, icon);
		pageState.setFavicon(icon);
		Logger.verbose(TAG, "onReceivedIcon : icon = " + icon);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		pageState.setTitle(title);
		Logger.verbose(TAG, "onReceivedTitle : title = " + title);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// The two-argument callback always requests DEFAULT_ORIENTATION.
		this.onShowCustomView(view, DEFAULT_ORIENTATION, callback);
	}

	@Override
	public boolean onShowFileChooser(WebView webView,
			ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		// Each request creates a new handler that replaces any earlier one, and only the newest
		// receives results from handleActivityResult.
		fileChooser = new FileChooserHandler(activity);
		return fileChooser.showFileChooser(webView, filePathCallback, fileChooserParams);
	}
	
	@Override
	public void onShowCustomView(View view, int orientation, CustomViewCallback callback) {
		// Only one custom view is shown at a time. A second request is refused by reporting it
		// hidden at once, which keeps the first view and the saved orientation.
		if (customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		
		fullscreenContainer = new FullscreenHolder(activity);
		// Saved before the new orientation is applied, so onHideCustomView can restore it.
		originalOrientation = activity.getRequestedOrientation();
		fullscreenContainer.addView(view, MATCH_PARENT_PARAMS);
		FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
		decor.addView(fullscreenContainer, MATCH_PARENT_PARAMS);
		customView = view;
		customViewCallback = callback;
		activity.setRequestedOrientation(orientation);
		activity.invalidateOptionsMenu();
		
		ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).init();
	}
	
	
	/**
	 * 打开文件选择器
	 *
	 * @param valueCallback
	 */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
		// Single-file form; like onShowFileChooser, it replaces the current handler.
		fileChooser = new FileChooserHandler(activity);
		fileChooser.openFileChooser(valueCallback, acceptType, capture);
	}

	/**
	 * 打开文件选择器
	 *
	 * @param fileChooserParams
	 */
	public void openFileChooserWithParams(ValueCallback<String[]> fileChooserParams, String acceptType, boolean capture) {
		// Multi-value form; it also replaces the current handler.
		fileChooser = new FileChooserHandler(activity);
		fileChooser.openFilesChooser(fileChooserParams, acceptType, capture);
	}

	public FileChooserHandler getFileChooser() {
		return fileChooser;
	}
}
