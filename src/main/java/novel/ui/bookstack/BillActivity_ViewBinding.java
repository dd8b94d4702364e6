/*
 * Binds BillActivity's ViewPager and CommonTabLayout fields from the layout and routes clicks on
 * the back icon to its onClick. unbind reverses every assignment and may run only once; a second
 * call throws IllegalStateException.
 */
package novel.ui.bookstack;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.x.mvp.R;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  private View backIconView;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rlBackIcon, "method 'onClick'");
    backIconView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tablayout = null;

    // The listener is removed before the reference is dropped, so the view stops calling into the
    // released activity.
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
