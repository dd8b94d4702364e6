/*
 * Connects a HotwordFragment.BookHolder to its book row. The constructor finds the title TextView,
 * the icon, iconBg and add ImageViews and the item view in the source view and assigns them to the
 * holder. unbind nulls all five, so the holder no longer references the row.
 */
package novel.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class HotwordFragment$BookHolder_ViewBinding implements Unbinder {
  private HotwordFragment.BookHolder target;

  @UiThread
  public HotwordFragment$BookHolder_ViewBinding(HotwordFragment.BookHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.iconBg = Utils.findRequiredViewAsType(source, R.id.iconBg, "field 'iconBg'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotwordFragment.BookHolder target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.iconBg = null;
    target.add = null;
    target.item = null;
  }
}
