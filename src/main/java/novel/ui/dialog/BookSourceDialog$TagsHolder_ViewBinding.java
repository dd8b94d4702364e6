/*
 * Binds the five views of a BookSourceDialog.TagsHolder row from its item view and clears them
 * again on unbind. The constructor looks up each id with findRequiredViewAsType, which throws if
 * the view is missing or has another type. unbind clears the target reference before the fields,
 * so a second unbind throws IllegalStateException.
 */
package novel.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class BookSourceDialog$TagsHolder_ViewBinding implements Unbinder {
  private BookSourceDialog.TagsHolder target;

  @UiThread
  public BookSourceDialog$TagsHolder_ViewBinding(BookSourceDialog.TagsHolder target, View source) {
    this.target = target;

    target.sourceCb = Utils.findRequiredViewAsType(source, R.id.sourceCb, "field 'sourceCb'", CheckBox.class);
    target.dec = Utils.findRequiredViewAsType(source, R.id.dec, "field 'dec'", TextView.class);
    target.listRow = Utils.findRequiredViewAsType(source, R.id.listRow, "field 'listRow'", LinearLayout.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", TextView.class);
    target.current = Utils.findRequiredViewAsType(source, R.id.current, "field 'current'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSourceDialog.TagsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used up, and the null check above depends on
    // that.
    this.target = null;

    target.sourceCb = null;
    target.dec = null;
    target.listRow = null;
    target.update = null;
    target.current = null;
  }
}
