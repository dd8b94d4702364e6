/*
 * Binds CatTabActivity's ViewPager and CommonTabLayout from the tabpager and tablayout views, and
 * throws if either is missing or of another type. unbind nulls both fields and throws
 * IllegalStateException when called a second time.
 */
package novel.ui.bookstack;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.x.mvp.R;

public class CatTabActivity_ViewBinding implements Unbinder {
  private CatTabActivity target;

  @UiThread
  public CatTabActivity_ViewBinding(CatTabActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatTabActivity_ViewBinding(CatTabActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tablayout = null;
  }
}
