/*
 * Script-callable helpers for a WebView. errorReload loads a stored address again, refresh reloads
 * the current page, and openMiUIAutoStart opens an auto-start settings screen when MIUIUtil.isMIUI
 * reports true. getLoginInfo always returns an empty string. Both loading calls are posted to the
 * WebView rather than run directly in the calling script method.
 */
package com.x.mvp.appbrowser;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.x.mvp.utils.miui.MIUIUtil;

public class WebAppInterface {

  private WebView webView;
  private String url;

  protected WebAppInterface(WebView webView) {
    this.webView = webView;
  }

  protected void setUrl(String url) {
    this.url = url;
  }

  @JavascriptInterface
  public void errorReload() {
    // Does nothing until setUrl has supplied a non-empty address.
    if (!TextUtils.isEmpty(url)) {
      webView.post(() -> webView.loadUrl(url));
    }
  }

  @JavascriptInterface
  public void openMiUIAutoStart() {
    if (webView != null) {
      // Any failure to build or start the settings intent is only logged.
      try {
        if (MIUIUtil.isMIUI()) {
          webView.getContext().startActivity(MIUIUtil.getAutoStartPermissionIntent());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @JavascriptInterface
  public void refresh() {
    if (webView != null) {
      webView.post(() -> webView.reload());
    }
  }

  @JavascriptInterface
  public String getLoginInfo() {
    return "";
  }
}
