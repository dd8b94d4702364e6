/*
 * Binds RankingLstFragment's tabLayout RecyclerView and tabPager ViewPager from the fragment's
 * root view, and clears both fields on unbind.
 */
package novel.ui.bookstack;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class RankingLstFragment_ViewBinding implements Unbinder {
  private RankingLstFragment target;

  @UiThread
  public RankingLstFragment_ViewBinding(RankingLstFragment target, View source) {
    this.target = target;

    // These lookups throw when an id is missing or points to a different view type, so the layout
    // must contain both views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", RecyclerView.class);
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'tabPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingLstFragment target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tabPager = null;
  }
}
