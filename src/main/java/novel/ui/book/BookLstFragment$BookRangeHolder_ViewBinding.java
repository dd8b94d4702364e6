/*
 * Attaches the eight widgets of BookLstFragment.BookRangeHolder, including the rank badge image
 * and the description text, to the views of an inflated ranking row, and releases them in unbind.
 * Each field is looked up by id under the source view and cast to its widget type. Once unbind has
 * run, target is null, and any further call throws instead of clearing twice.
 */
package novel.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class BookLstFragment$BookRangeHolder_ViewBinding implements Unbinder {
  private BookLstFragment.BookRangeHolder target;

  @UiThread
  public BookLstFragment$BookRangeHolder_ViewBinding(BookLstFragment.BookRangeHolder target,
      View source) {
    this.target = target;

    // A missing id stops binding with an exception naming the field, so the ranking row layout
    // must hold every id bound here, rangeIcon and tvBookDes included.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.updated = Utils.findRequiredViewAsType(source, R.id.updated, "field 'updated'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.rangeIcon = Utils.findRequiredViewAsType(source, R.id.rangeIcon, "field 'rangeIcon'", ImageView.class);
    target.tvBookDes = Utils.findRequiredViewAsType(source, R.id.tvBookDes, "field 'tvBookDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookLstFragment.BookRangeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first is what makes the null check above reject a second unbind.
    this.target = null;

    target.title = null;
    target.author = null;
    target.updated = null;
    target.follow = null;
    target.major = null;
    target.icon = null;
    target.rangeIcon = null;
    target.tvBookDes = null;
  }
}
