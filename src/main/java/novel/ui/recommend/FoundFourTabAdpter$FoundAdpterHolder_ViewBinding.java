/*
 * Connects a FoundFourTabAdpter.FoundAdpterHolder to the views of its item layout. The constructor
 * finds the cover image and the title by id under source and stores them in the holder's fields.
 * unbind drops them again, so the holder no longer references those views.
 */
package novel.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class FoundFourTabAdpter$FoundAdpterHolder_ViewBinding implements Unbinder {
  private FoundFourTabAdpter.FoundAdpterHolder target;

  @UiThread
  public FoundFourTabAdpter$FoundAdpterHolder_ViewBinding(FoundFourTabAdpter.FoundAdpterHolder target, View source) {
    this.target = target;

    target.iv_recommend_tab = Utils.findRequiredViewAsType(source, R.id.iv_recommend_tab, "field 'iv_recommend_tab'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFourTabAdpter.FoundAdpterHolder target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_recommend_tab = null;
    target.tvTitle = null;
  }
}
