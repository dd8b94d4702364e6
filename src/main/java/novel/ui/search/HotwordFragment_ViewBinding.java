/*
 * Connects HotwordFragment to its layout. The constructor finds hotList, hotHeader and tvMore in
 * the source view and wires the clear view so that a click calls hot() through a debouncing
 * listener. unbind nulls the three fields, removes the click listener from clearView and can run
 * only once.
 */
package novel.ui.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class HotwordFragment_ViewBinding implements Unbinder {
  private HotwordFragment target;

  /**
   * Kept so that unbind can detach the click listener, which holds a reference to the fragment.
   */
  private View clearView;

  @UiThread
  public HotwordFragment_ViewBinding(final HotwordFragment target, View source) {
    this.target = target;

    target.hotList = Utils.findRequiredViewAsType(source, R.id.hotList, "field 'hotList'", RecyclerView.class);
    target.hotHeader = Utils.findRequiredView(source, R.id.hotHeader, "field 'hotHeader'");
    target.tvMore = Utils.findRequiredView(source, R.id.tv_book_comment_more, "field 'tvMore'");
    clearView = Utils.findRequiredView(source, R.id.clear, "method 'hot'");
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hot();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotwordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotList = null;
    target.hotHeader = null;
    target.tvMore = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
