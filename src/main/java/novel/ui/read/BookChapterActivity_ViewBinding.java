/*
 * Butter Knife binding that fills BookChapterActivity's three view fields from the layout and
 * clears them again in unbind.
 */
package novel.ui.read;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class BookChapterActivity_ViewBinding implements Unbinder {
  private BookChapterActivity target;

  @UiThread
  public BookChapterActivity_ViewBinding(BookChapterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookChapterActivity_ViewBinding(BookChapterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and names the field
    // in the message.
    target.tv_chapter_number = Utils.findRequiredViewAsType(source, R.id.tv_chapter_number, "field 'tv_chapter_number'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.mLvCategory = Utils.findRequiredViewAsType(source, R.id.read_iv_category, "field 'mLvCategory'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookChapterActivity target = this.target;
    // A second unbind throws; clearing target before the fields is what lets a repeat call be
    // caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_chapter_number = null;
    target.tv_order = null;
    target.mLvCategory = null;
  }
}
