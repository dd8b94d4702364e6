/*
 * Binds the name and book_count TextViews of one category row into a CatsHolder, failing if either
 * is missing from the item view. unbind clears both fields and may run only once.
 */
package novel.ui.bookstack;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class CatsFragment$CatsHolder_ViewBinding implements Unbinder {
  private CatsFragment.CatsHolder target;

  @UiThread
  public CatsFragment$CatsHolder_ViewBinding(CatsFragment.CatsHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bookCount = Utils.findRequiredViewAsType(source, R.id.book_count, "field 'bookCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatsFragment.CatsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above.
    this.target = null;

    target.name = null;
    target.bookCount = null;
  }
}
