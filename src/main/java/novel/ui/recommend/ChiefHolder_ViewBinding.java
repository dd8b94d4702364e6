/*
 * Connects ChiefHolder's six annotated views to the item layout by id and clears them again. The
 * constructor assigns each field through ButterKnife's required lookups, which throw when a view
 * is missing or of the wrong type. topView is kept as a plain View. No click listeners are set
 * here; ChiefHolder sets its own.
 */
package novel.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class ChiefHolder_ViewBinding implements Unbinder {
  private ChiefHolder target;

  @UiThread
  public ChiefHolder_ViewBinding(ChiefHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.topView = Utils.findRequiredView(source, R.id.top, "field 'topView'");
    target.booklst = Utils.findRequiredViewAsType(source, R.id.booklst, "field 'booklst'", RecyclerView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first so a second unbind throws instead of nulling fields again.
    ChiefHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.info = null;
    target.icon = null;
    target.topView = null;
    target.booklst = null;
    target.author = null;
  }
}
