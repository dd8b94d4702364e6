/*
 * Butter Knife binding for BookEndActivity. It looks up fifteen views, wires the add and
 * same-tag-more views to click listeners that carry this binding and the activity, and in unbind
 * nulls every field and detaches both listeners.
 */
package novel.ui.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class BookEndActivity_ViewBinding implements Unbinder {
  private BookEndActivity target;

  /**
   * Kept only so that unbind can remove the listeners installed in the constructor.
   */
  private View addClickView;
  private View sameTagMoreClickView;

  @UiThread
  public BookEndActivity_ViewBinding(BookEndActivity target) {
    // Uses the decor view as the search root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookEndActivity_ViewBinding(final BookEndActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and castView then checks the type, so a
    // missing or mistyped view fails the binding at once.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'charpterInfo'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addClickView = view;
    // The listener receives this binding and the activity; unbind detaches it again.
    view.setOnClickListener(new BookEndChapterClickListener(this, target));
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon_1, "field 'icon1'", ImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon_2, "field 'icon2'", ImageView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.icon_3, "field 'icon3'", ImageView.class);
    target.author1 = Utils.findRequiredViewAsType(source, R.id.author_1, "field 'author1'", TextView.class);
    target.author2 = Utils.findRequiredViewAsType(source, R.id.author_2, "field 'author2'", TextView.class);
    target.author3 = Utils.findRequiredViewAsType(source, R.id.author_3, "field 'author3'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title_3, "field 'title3'", TextView.class);
    // These four are bound as plain Views, since the activity only changes their visibility and
    // click listeners.
    target.sameTag = Utils.findRequiredView(source, R.id.same_tag, "field 'sameTag'");
    target.bookItem1 = Utils.findRequiredView(source, R.id.t1, "field 't1'");
    target.bookItem2 = Utils.findRequiredView(source, R.id.t2, "field 't2'");
    target.bookItem3 = Utils.findRequiredView(source, R.id.t3, "field 't3'");
    // Same steps as for add: find, cast, remember for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.same_tag_more, "field 'sameTagMore' and method 'charpterInfo'");
    target.sameTagMore = Utils.castView(view, R.id.same_tag_more, "field 'sameTagMore'", TextView.class);
    sameTagMoreClickView = view;
    view.setOnClickListener(new BookEndInfoClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BookEndActivity target = this.target;
    // Calling unbind twice throws; target is cleared before the fields so a repeat call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add = null;
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;
    target.author1 = null;
    target.author2 = null;
    target.author3 = null;
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.sameTag = null;
    target.bookItem1 = null;
    target.bookItem2 = null;
    target.bookItem3 = null;
    target.sameTagMore = null;

    // Detaching stops the views from referencing the listeners, which hold this binding and the
    // activity.
    addClickView.setOnClickListener(null);
    addClickView = null;
    sameTagMoreClickView.setOnClickListener(null);
    sameTagMoreClickView = null;
  }
}
