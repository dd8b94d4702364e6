/*
 * Fills a FourTabAdpter.FourTabAdpterHolder's image and label fields from the views under source,
 * and throws if either id is missing or has the wrong type. unbind releases both fields and the
 * target, and may run only once.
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

public class FourTabAdpter$FourTabAdpterHolder_ViewBinding implements Unbinder {
  private FourTabAdpter.FourTabAdpterHolder target;

  @UiThread
  public FourTabAdpter$FourTabAdpterHolder_ViewBinding(FourTabAdpter.FourTabAdpterHolder target, View source) {
    this.target = target;

    target.iv_recommend_tab = Utils.findRequiredViewAsType(source, R.id.iv_recommend_tab, "field 'iv_recommend_tab'", ImageView.class);
    target.tv_recommend_tab = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tab, "field 'tv_recommend_tab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the guard and the clearing use one reference after this.target has
    // been nulled.
    FourTabAdpter.FourTabAdpterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_recommend_tab = null;
    target.tv_recommend_tab = null;
  }
}
