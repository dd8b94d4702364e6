/*
 * Fills HomeBookshelfFragment's viewPager from the tabpager id of its root view, and nulls it on
 * unbind.
 */
package novel.ui.bookshelf;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class HomeBookshelfFragment_ViewBinding implements Unbinder {
  private HomeBookshelfFragment target;

  @UiThread
  public HomeBookshelfFragment_ViewBinding(HomeBookshelfFragment target, View source) {
    this.target = target;

    // The layout must contain tabpager as a ViewPager, or the lookup throws; initView uses this
    // field directly.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBookshelfFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
