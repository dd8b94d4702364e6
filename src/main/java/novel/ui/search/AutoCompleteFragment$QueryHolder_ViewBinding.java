/*
 * Connects an AutoCompleteFragment.QueryHolder to its row view: the constructor finds the query
 * TextView in the source view and stores it in the holder, and unbind releases it.
 */
package novel.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class AutoCompleteFragment$QueryHolder_ViewBinding implements Unbinder {
  private AutoCompleteFragment.QueryHolder target;

  @UiThread
  public AutoCompleteFragment$QueryHolder_ViewBinding(AutoCompleteFragment.QueryHolder target, View source) {
    this.target = target;

    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoCompleteFragment.QueryHolder target = this.target;
    // A second unbind call fails here because the first one set target to null, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.query = null;
  }
}
