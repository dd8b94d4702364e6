/*
 * Attaches the six widgets of BookLstFragment.BookTagHolder, including the word-count text, to the
 * views of an inflated tag row, and clears them in unbind. Each id is looked up under the source
 * view and cast to the field's widget type. unbind may be called once; after that target is null
 * and the guard throws.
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

public class BookLstFragment$BookTagHolder_ViewBinding implements Unbinder {
  private BookLstFragment.BookTagHolder target;

  @UiThread
  public BookLstFragment$BookTagHolder_ViewBinding(BookLstFragment.BookTagHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    // wordCount has to exist in the tag row layout because the holder writes it on every bind, and
    // a missing id makes this lookup throw.
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.wordCount, "field 'wordCount'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookLstFragment.BookTagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.author = null;
    target.intro = null;
    target.wordCount = null;
    target.major = null;
    target.icon = null;
  }
}
