/*
 * ButterKnife binding for ShelfEditFragment.BookHolder. The constructor looks up the title, icon
 * and chk views in the item view by id and assigns them to the holder's fields, and unbind sets
 * those fields back to null. A binding can be cleared only once; a second unbind throws.
 */
package novel.ui.bookshelf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class ShelfEditFragment$BookHolder_ViewBinding implements Unbinder {
  private ShelfEditFragment.BookHolder target;

  @UiThread
  public ShelfEditFragment$BookHolder_ViewBinding(ShelfEditFragment.BookHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the item layout lacks the id or the view has a different
    // type, so the layout must declare all three views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.chk = Utils.findRequiredViewAsType(source, R.id.chk, "field 'chk'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfEditFragment.BookHolder target = this.target;
    // target is set to null on the first unbind, so a null here means unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.chk = null;
  }
}
