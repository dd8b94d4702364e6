/*
 * Handles download starts from a WebView. First it deletes a finished task whose local file no
 * longer exists. Non-attachment video or HLS content may then go to an external viewer through
 * handleIntentDownload. Everything else, or anything no other app can open, goes to downloadFile.
 * HLS opens directly and refreshNavigation then repairs the tab state. Other video gets a
 * two-button dialog, whose download button calls back into downloadFile. All platform access goes
 * through the held LYWebView's activity, controller and tab fields.
 */
package com.xp.browser.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;

import lib.download.task.api.DownloadController;

import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.extended.download.DownloadUiHelper;
import com.xp.browser.utils.DialogUtil;

import java.io.File;

/**
 * Routes WebView downloads. A video or HLS playlist that is not an attachment may open in another app; everything
 * else goes to the in-app download dialog.
 */
class WebDownloadListener implements DownloadListener {
	final LYWebView webView;

	WebDownloadListener(LYWebView webView) {
		this.webView = webView;
	}

	/**
	 * Returns true only when an activity other than this one matches the ACTION_VIEW intent, which
	 * ends onDownloadStart. Returning false falls through to the in-app download.
	 */
	private boolean handleIntentDownload(String url, String contentDisposition,
			String mimeType) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), mimeType);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ResolveInfo resolveInfo = webView.activity.getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (isExternalHandler(resolveInfo)) {
			if (isHlsUrl(mimeType)) {
				webView.activity.startActivity(intent);
				refreshNavigation();
			} else {
				showOpenDialog(url, contentDisposition, mimeType, intent);
			}
			return true;
		}
		return false;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimeType, long contentLength) {
		DownloadInfo info = DownloadController.getInstance().getDownloadInfo(
				url);
		// A task counts as stale when it finished at some past time and its file is missing. Its
		// record is removed before the new request is handled.
		if (info != null && info.getSucceedTime() > 0
				&& info.getSucceedTime() < System.currentTimeMillis()
				&& !new File(info.getLocalPath()).exists()) {
			DownloadController.getInstance().deleteTask(info.getId());
		}
		// mimeType must be non-empty before isHlsUrl is called. The "video" check matches any type
		// containing that word, for example video/mp4.
		if (isNotAttachment(contentDisposition) && !TextUtils.isEmpty(mimeType)
				&& (mimeType.contains("video") || isHlsUrl(mimeType))) {
			if (handleIntentDownload(url, contentDisposition, mimeType)) {
				return;
			}
		}
		downloadFile(url, contentDisposition, mimeType);
		// For URLs with this fixed prefix, the WebView also steps back one page after
		// downloadFile.
		if (url.startsWith("http://e.gdown.baidu.com/data/wisegame")) {
			webView.goBack();
		}
	}

	/**
	 * Compares the first 10 characters with "attachment", ignoring case. null and "inline" give
	 * true, and "Attachment; filename=a.mp4" gives false.
	 */
	private boolean isNotAttachment(String contentDisposition) {
		return (contentDisposition == null || !contentDisposition.regionMatches(
				true, 0, "attachment", 0, 10));
	}

	/**
	 * Only acts for the current tab. It copies the live urls into the saved state and, if the
	 * WebView has no history, sends the controller back before flushing the cache.
	 */
	private void refreshNavigation() {
		if (webView.hostTab == webView.controller.getCurrentTab()) {
			webView.currentState.setUrl(webView.getUrl());
			webView.currentState.setOriginalUrl(webView.getOriginalUrl());
			if (webView.copyBackForwardList().getSize() == 0) {
				webView.controller.goBack();
			}
			CacheHelper.getInstance().flush();
		}
	}

	/**
	 * A null result gives false. A result that resolves to this same activity's package and class
	 * also gives false. Any other component gives true.
	 */
	private boolean isExternalHandler(ResolveInfo resolveInfo) {
		boolean isExternalHandler = false;
		if (resolveInfo != null) {
			ComponentName componentName = webView.activity.getComponentName();
			String resolvePackage = resolveInfo.activityInfo.packageName;
			String resolveClass = resolveInfo.activityInfo.name;
			if (componentName.getPackageName().equals(resolvePackage)
					&& componentName.getClassName().equals(resolveClass)) {
				isExternalHandler = false;
			} else {
				isExternalHandler = true;
			}
		}
		return isExternalHandler;
	}

	/**
	 * Checks the MIME type against the two HLS playlist types, ignoring case. Callers must pass a
	 * non-null value.
	 */
	private boolean isHlsUrl(String mimeType) {
		return mimeType.equalsIgnoreCase("application/x-mpegurl")
				|| mimeType
						.equalsIgnoreCase("application/vnd.apple.mpegurl");
	}

	/**
	 * Also called by DownloadClickListener when the dialog's download button is clicked.
	 */
	final void downloadFile(String url, String contentDisposition,
			String mimeType) {
		// The dialog appears only when the network and storage checks pass.
		if (!webView.checkNetworkAndSdcard(webView.context)) {
			DownloadUiHelper.getInstance().showDownloadDialog(url,
					contentDisposition, mimeType);
		}
	}

	private void showOpenDialog(String url, String contentDisposition,
			String mimeType, Intent intent) {
		DialogUtil.showDownloadOpenDialog(webView.activity,
				new ClickListenerWithIntent(this, url, intent),
				new DownloadClickListener(this, url, contentDisposition,
						mimeType));
	}

	/**
	 * Adds the cookie string for url as the "url-cookie" extra when one exists. The activity
	 * starts whether or not a cookie was found.
	 */
	final void startWithCookie(String url, Intent intent) {
		if (url != null) {
			String cookies = CookieManager.getInstance().getCookie(url);
			if (cookies != null) {
				intent.putExtra("url-cookie", cookies);
			}
		}
		webView.activity.startActivity(intent);
	}
}
