/*
 * Attaches the six widgets of BookLstFragment.BookCatHolder to the views in an inflated row with
 * ButterKnife, and clears them again in unbind. The constructor looks up each id under the given
 * source view and casts it to the field's widget type. unbind can succeed only once, because a
 * second call finds target already null and throws.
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

public class BookLstFragment$BookCatHolder_ViewBinding implements Unbinder {
  private BookLstFragment.BookCatHolder target;

  @UiThread
  public BookLstFragment$BookCatHolder_ViewBinding(BookLstFragment.BookCatHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id, so the layout paired
    // with this holder must contain all six ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
    target.minor = Utils.findRequiredViewAsType(source, R.id.minor, "field 'minor'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookLstFragment.BookCatHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so a repeated unbind stops at the null check
    // above.
    this.target = null;

    target.title = null;
    target.author = null;
    target.intro = null;
    target.major = null;
    target.minor = null;
    target.icon = null;
  }
}
