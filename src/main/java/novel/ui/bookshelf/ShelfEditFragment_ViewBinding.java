/*
 * ButterKnife binding for ShelfEditFragment. It finds the delete TextView, stores it in the
 * target's delete field and installs a ShelfEditClickListener on it; unbind clears both the field
 * and the listener. The one-argument constructor uses the window's decor view as the lookup root.
 */
package novel.ui.bookshelf;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class ShelfEditFragment_ViewBinding implements Unbinder {
  private ShelfEditFragment target;

  private View deleteView;

  @UiThread
  public ShelfEditFragment_ViewBinding(ShelfEditFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShelfEditFragment_ViewBinding(final ShelfEditFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks R.id.delete; the message names both the field and the click
    // method that depend on that view.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    // Kept so unbind can detach the click listener after the target's field has been cleared.
    deleteView = view;
    view.setOnClickListener(new ShelfEditClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfEditFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
