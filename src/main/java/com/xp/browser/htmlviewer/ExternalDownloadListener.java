/*
 * Decides what happens when the embedded web view starts a download. Inline video or HLS playlist
 * responses are first offered to another installed app that can view them. Playlists launch that
 * app at once. Other videos show a dialog whose two buttons come back here through startWithCookie
 * or openInBrowser. Everything else, and any video that no other app resolves, goes to
 * openInBrowser, which hands the URL to BrowserActivity and backs out of this viewer.
 */
package com.xp.browser.htmlviewer;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebBackForwardList;

import com.xp.browser.BrowserActivity;
import com.xp.browser.utils.DialogUtil;

/**
 * 处理页面被关联应用 或 进行下载时
 */
class ExternalDownloadListener implements DownloadListener {
    final ExternalWebView webView;

    ExternalDownloadListener(ExternalWebView webView) {
        this.webView = webView;
    }

    /**
     * Resolves an ACTION_VIEW intent for the URL and MIME type. It returns true only when a
     * different activity would handle it, and the caller must then not fall back to the browser.
     */
    private boolean tryOpenExternalApp(String url, String contentDisposition, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager pm = webView.activity.getPackageManager();
        ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (isThirdPartyApp(info)) {
            if (isMpegUrl(mimeType)) {
                webView.activity.startActivity(intent);
                handleEmptyHistory();
            } else {
                showOpenDialog(url, contentDisposition, mimeType, intent);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // All three tests must pass before an app is tried. For example, no Content-Disposition
        // with "video/mp4" tries an app, while "attachment; filename=a.mp4" goes straight to
        // openInBrowser.
        if (isInlineContent(contentDisposition) && (mimetype.contains("video") || isMpegUrl(mimetype)) && tryOpenExternalApp(url, contentDisposition, mimetype)) {
            return;
        }
        openInBrowser(url, contentDisposition, mimetype);
    }

    private boolean isInlineContent(String contentDisposition) {
        // Case-insensitive prefix check on the first ten characters. A null header, or one shorter
        // than "attachment", counts as inline.
        return contentDisposition == null || !contentDisposition.regionMatches(true, 0, "attachment", 0, 10);
    }

    /**
     * Runs after an app was launched directly. It records the original URL in the current state
     * and, if the web view has no history entries, backs out of the activity, since there is no
     * page to show.
     */
    private void handleEmptyHistory() {
        webView.currentState.setUrl(webView.getOriginalUrl());
        WebBackForwardList list = webView.copyBackForwardList();
        if (list.getSize() == 0) {
            webView.activity.onBackPressed();
        }
    }

    private boolean isThirdPartyApp(ResolveInfo info) {
        if (null != info) {
            ComponentName thisApp = webView.activity.getComponentName();
            String packageName = info.activityInfo.packageName;
            String appClass = info.activityInfo.name;
            // A different package or a different class from this activity's component counts as
            // another handler, so only this exact activity is rejected.
            return !thisApp.getPackageName().equals(packageName) || !thisApp.getClassName().equals(appClass);
        }
        return false;
    }

    private boolean isMpegUrl(String mimetype) {
        return mimetype.equalsIgnoreCase("application/x-mpegurl") || mimetype.equalsIgnoreCase("application/vnd.apple.mpegurl");
    }

    final void openInBrowser(String url, String contentDisposition, String mimeType) {
        // Acts only when isInternalUrl is false. After starting BrowserActivity with the URL, it
        // calls onBackPressed so the viewer closes behind it.
        if (!webView.isInternalUrl(webView.activity)) {
            Intent intent = new Intent(webView.activity, BrowserActivity.class);
            intent.setData(Uri.parse(url));
            if (webView.activity != null) {
                webView.activity.startActivity(intent);
                webView.activity.onBackPressed();
            }
        }
    }

    private void showOpenDialog(String url, String contentDisposition, String mimeType, Intent intent) {
        DialogUtil.showDownloadOpenDialog(webView.activity, new StartIntentClickListener(this, url, intent), new DownloadDialogClickListener(this, url, contentDisposition, mimeType));
    }

    final void startWithCookie(String url, Intent intent) {
        if (null != url) {
            CookieManager cookiemanager = CookieManager.getInstance();
            String cookie = cookiemanager.getCookie(url);
            if (null != cookie) {
                // Attaches the web view's stored cookies for the URL under the "url-cookie" extra.
                // When none are stored, the intent is sent without the extra.
                intent.putExtra("url-cookie", cookie);
            }
        }
        webView.activity.startActivity(intent);
    }
}
