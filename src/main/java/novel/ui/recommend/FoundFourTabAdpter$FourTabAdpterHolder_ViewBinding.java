/*
 * Wires a FoundFourTabAdpter.FourTabAdpterHolder to its layout. The cover image and the tab label
 * are found by id under source and written into the holder's fields. unbind nulls both fields and
 * the target, and can run only once.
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

public class FoundFourTabAdpter$FourTabAdpterHolder_ViewBinding implements Unbinder {
  private FoundFourTabAdpter.FourTabAdpterHolder target;

  @UiThread
  public FoundFourTabAdpter$FourTabAdpterHolder_ViewBinding(FoundFourTabAdpter.FourTabAdpterHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the
    // requested class, and its message names the quoted field.
    target.iv_recommend_tab = Utils.findRequiredViewAsType(source, R.id.iv_recommend_tab, "field 'iv_recommend_tab'", ImageView.class);
    target.tv_recommend_tab = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tab, "field 'tv_recommend_tab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFourTabAdpter.FourTabAdpterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_recommend_tab = null;
    target.tv_recommend_tab = null;
  }
}
