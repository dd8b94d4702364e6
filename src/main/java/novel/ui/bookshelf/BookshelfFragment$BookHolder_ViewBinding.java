/*
 * Fills the five view fields of a BookshelfFragment.BookHolder from its item view, and on unbind
 * clears them again so the holder stops referencing those views.
 */
package novel.ui.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class BookshelfFragment$BookHolder_ViewBinding implements Unbinder {
  private BookshelfFragment.BookHolder target;

  @UiThread
  public BookshelfFragment$BookHolder_ViewBinding(BookshelfFragment.BookHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source, so the
    // item layout must contain title, icon, iconBg, add and item.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.iconBg = Utils.findRequiredViewAsType(source, R.id.iconBg, "field 'iconBg'", ImageView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookshelfFragment.BookHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.iconBg = null;
    target.add = null;
    target.item = null;
  }
}
