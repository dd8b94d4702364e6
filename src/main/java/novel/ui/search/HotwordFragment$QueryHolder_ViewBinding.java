/*
 * Connects a HotwordFragment.QueryHolder to its row by finding the query TextView in the source
 * view. unbind drops that reference and can run only once; a second call throws
 * IllegalStateException.
 */
package novel.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class HotwordFragment$QueryHolder_ViewBinding implements Unbinder {
  private HotwordFragment.QueryHolder target;

  @UiThread
  public HotwordFragment$QueryHolder_ViewBinding(HotwordFragment.QueryHolder target, View source) {
    this.target = target;

    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotwordFragment.QueryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.query = null;
  }
}
