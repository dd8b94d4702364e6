/*
 * Links a HotClassAdapter.HotHolder to its row. The label, the cover image and the RelativeLayout
 * container are found by id under source and assigned to the holder, so bind can resize the
 * container and move the image. unbind clears all three fields and the target, and a second call
 * throws.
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

public class HotClassAdapter$HotHolder_ViewBinding implements Unbinder {
  private HotClassAdapter.HotHolder target;

  @UiThread
  public HotClassAdapter$HotHolder_ViewBinding(HotClassAdapter.HotHolder target, View source) {
    this.target = target;

    target.tv_hot_class = Utils.findRequiredViewAsType(source, R.id.tv_hot_class, "field 'tv_hot_class'", TextView.class);
    target.iv_hot_class = Utils.findRequiredViewAsType(source, R.id.iv_hot_class, "field 'iv_hot_class'", ImageView.class);
    target.rl_item_hotclass = Utils.findRequiredViewAsType(source, R.id.rl_item_hotclass, "field 'rl_item_hotclass'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotClassAdapter.HotHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hot_class = null;
    target.iv_hot_class = null;
    target.rl_item_hotclass = null;
  }
}
