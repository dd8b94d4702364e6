/*
 * Butter Knife binding that fills the fragment's webView by id from the inflated view. It fails if
 * that view is missing or is not a WebView, and it clears the field again on unbind.
 */
package com.x.mvp.appbrowser;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class AppBrowserFragment_ViewBinding implements Unbinder {
  private AppBrowserFragment target;

  @UiThread
  public AppBrowserFragment_ViewBinding(AppBrowserFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppBrowserFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
