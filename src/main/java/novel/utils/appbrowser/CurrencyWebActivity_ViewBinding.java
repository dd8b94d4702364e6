/*
 * Binds CurrencyWebActivity's webView field to the R.id.my_webview view and clears it on unbind.
 * The decor view is the source when none is given, and a second unbind throws
 * IllegalStateException.
 */
package novel.utils.appbrowser;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class CurrencyWebActivity_ViewBinding implements Unbinder {
  private CurrencyWebActivity target;

  @UiThread
  public CurrencyWebActivity_ViewBinding(CurrencyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrencyWebActivity_ViewBinding(CurrencyWebActivity target, View source) {
    this.target = target;

    // Fails when the layout lacks my_webview or that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrencyWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
