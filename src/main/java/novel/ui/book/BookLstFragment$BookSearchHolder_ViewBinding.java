/*
 * Attaches the eight widgets of BookLstFragment.BookSearchHolder, including the shelf check box
 * and the serial-status text, to the views of an inflated search row, and releases them in unbind.
 * Each id is looked up under the source view and cast to the field's type, so both a missing id
 * and a wrong view class fail at construction. unbind nulls target first, so only the first call
 * succeeds and later ones throw.
 */
package novel.ui.book;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class BookLstFragment$BookSearchHolder_ViewBinding implements Unbinder {
  private BookLstFragment.BookSearchHolder target;

  @UiThread
  public BookLstFragment$BookSearchHolder_ViewBinding(BookLstFragment.BookSearchHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    // The add id is fetched as a CheckBox because the holder resets its checked state and listener
    // on every bind.
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", CheckBox.class);
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.wordCount, "field 'wordCount'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvSearchBookstatus = Utils.findRequiredViewAsType(source, R.id.tvSearchBookstatus, "field 'tvSearchBookstatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookLstFragment.BookSearchHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line target is null, so any later unbind throws at the check above.
    this.target = null;

    target.title = null;
    target.author = null;
    target.intro = null;
    target.add = null;
    target.wordCount = null;
    target.major = null;
    target.icon = null;
    target.tvSearchBookstatus = null;
  }
}
