/*
 * Binds WebViewActionActivity's five view fields and routes clicks on rlShared, rlBack and rlClose
 * to its onClick. Each click listener is a ButterKnife DebouncingOnClickListener, and the clicked
 * views are kept in viewSource, viewSource1 and viewSource2 so unbind can detach them.
 */
package novel.utils.appbrowser;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class WebViewActionActivity_ViewBinding implements Unbinder {
  private WebViewActionActivity target;

  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  @UiThread
  public WebViewActionActivity_ViewBinding(WebViewActionActivity target) {
    // Without an explicit source, views are looked up from the window's decor view, so the content
    // view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActionActivity_ViewBinding(final WebViewActionActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with the given description when its id is absent, so the layout
    // must contain all six ids.
    target.webView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlShared, "field 'rlShared' and method 'onClick'");
    target.rlShared = Utils.castView(view, R.id.rlShared, "field 'rlShared'", RelativeLayout.class);
    viewSource = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    viewSource1 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // rlClose has no field in the activity; only viewSource2 keeps a reference to it, for
    // detaching.
    view = Utils.findRequiredView(source, R.id.rlClose, "method 'onClick'");
    viewSource2 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActionActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvTitle = null;
    target.rlShared = null;
    target.rlBack = null;
    target.swipeRefresh = null;

    // The listeners capture target, so removing them stops the views from holding the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
