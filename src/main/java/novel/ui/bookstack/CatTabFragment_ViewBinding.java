/*
 * Binds CatTabFragment's viewPager from the tabpager view inside the given source view and throws
 * if that view is absent. unbind clears the field once and throws IllegalStateException on a
 * second call.
 */
package novel.ui.bookstack;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class CatTabFragment_ViewBinding implements Unbinder {
  private CatTabFragment target;

  /**
   * Only the source-view form exists, because the fragment passes in its own root view.
   */
  @UiThread
  public CatTabFragment_ViewBinding(CatTabFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
