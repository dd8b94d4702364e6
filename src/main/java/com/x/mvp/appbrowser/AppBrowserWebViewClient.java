/*
 * Reacts to page events for the browser fragment. When a page finishes, it forwards a non-empty
 * document title to the host callback. Links with one payment scheme prefix are handed to an
 * external app instead of being loaded. The other overrides defer to the base WebViewClient,
 * onPageStarted only for some addresses.
 */
package com.x.mvp.appbrowser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.x.mvp.utils.AppUtils;

class AppBrowserWebViewClient extends WebViewClient {

  final AppBrowserFragment fragment;

  AppBrowserWebViewClient(AppBrowserFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadResource(WebView view, String url) {
    super.onLoadResource(view, url);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    String title = view.getTitle();
    // Empty titles are skipped so the app bar keeps its current text, and a missing callback is
    // tolerated.
    if (!TextUtils.isEmpty(title) && fragment.callback != null) {
      fragment.callback.onTitleReceived(title);
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    if (url.startsWith("http") || url.endsWith("https")) {
      super.onPageStarted(view, url, favicon);
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // The default implementation cancels the load
    super.onReceivedSslError(view, handler, error);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // A matching link becomes a VIEW intent for whichever app handles the scheme.
    if (url.startsWith("weixin://wap/pay?")) {
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      Uri uri = Uri.parse(url);
      intent.setData(uri);
      try {
        fragment.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        // No app available to handle this link
      }
      // The link counts as handled even when no app could open it, so the WebView neither loads it
      // nor leaves the current page.
      return true;
    }
    // false lets the WebView load every other address itself.
    return false;
  }
}
