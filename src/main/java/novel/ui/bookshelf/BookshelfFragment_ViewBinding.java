/*
 * Fills BookshelfFragment's shelf and emptyView from the fragment's root view, and nulls both on
 * unbind.
 */
package novel.ui.bookshelf;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class BookshelfFragment_ViewBinding implements Unbinder {
  private BookshelfFragment target;

  @UiThread
  public BookshelfFragment_ViewBinding(BookshelfFragment target, View source) {
    this.target = target;

    // Both ids must be present in activity_shelf's view tree or the lookup throws; showContent
    // relies on both being set.
    target.shelf = Utils.findRequiredView(source, R.id.shelf, "field 'shelf'");
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookshelfFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shelf = null;
    target.emptyView = null;
  }
}
