/*
 * Looks up the four views a BookHolderHome needs, by id within the item view. On unbind it sets
 * all four fields back to null so the holder no longer refers to them.
 */
package novel.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class BookHolderHome_ViewBinding implements Unbinder {
  private BookHolderHome target;

  @UiThread
  public BookHolderHome_ViewBinding(BookHolderHome target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type, and the message
    // names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.rl_bookcity = Utils.findRequiredViewAsType(source, R.id.rl_bookcity, "field 'rl_bookcity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookHolderHome target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.author = null;
    target.rl_bookcity = null;
  }
}
