/*
 * Binds FourTabAdpter.FoundAdpterHolder to its item view, looking up only the cover image by id
 * and storing it. unbind clears that field and the target reference; calling it a second time
 * throws IllegalStateException.
 */
package novel.ui.recommend;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class FourTabAdpter$FoundAdpterHolder_ViewBinding implements Unbinder {
  private FourTabAdpter.FoundAdpterHolder target;

  @UiThread
  public FourTabAdpter$FoundAdpterHolder_ViewBinding(FourTabAdpter.FoundAdpterHolder target, View source) {
    this.target = target;

    target.iv_recommend_tab = Utils.findRequiredViewAsType(source, R.id.iv_recommend_tab, "field 'iv_recommend_tab'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourTabAdpter.FoundAdpterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_recommend_tab = null;
  }
}
