/*
 * Binds one TagsHolder row: the constructor fills name, cat, icon and rlBgTop from the row view,
 * and unbind sets each of them back to null.
 */
package novel.ui.bookstack;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class TagsFragment$TagsHolder_ViewBinding implements Unbinder {
  private TagsFragment.TagsHolder target;

  @UiThread
  public TagsFragment$TagsHolder_ViewBinding(TagsFragment.TagsHolder target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view has a different type, so the row
    // layout must hold all four views.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cat = Utils.findRequiredViewAsType(source, R.id.cat, "field 'cat'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.rlBgTop = Utils.findRequiredViewAsType(source, R.id.rlBgTop, "field 'rlBgTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsFragment.TagsHolder target = this.target;
    // Throws if the bindings were already cleared. The target is dropped before its fields, so the
    // clearing runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.cat = null;
    target.icon = null;
    target.rlBgTop = null;
  }
}
