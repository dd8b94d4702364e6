/*
 * Fills the recommendation grid and the more-recommendations group of a
 * BookshelfFragment.HeaderViewHolder from the header view, and nulls both on unbind.
 */
package novel.ui.bookshelf;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class BookshelfFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private BookshelfFragment.HeaderViewHolder target;

  @UiThread
  public BookshelfFragment$HeaderViewHolder_ViewBinding(BookshelfFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the header layout or the lookup throws; the holder's constructor uses
    // these fields right away, so they must be bound by then.
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.shelf_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.vgMoreRecommend = Utils.findRequiredViewAsType(source, R.id.shelf_more_recommend, "field 'vgMoreRecommend'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookshelfFragment.HeaderViewHolder target = this.target;
    // A repeated unbind throws because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecommend = null;
    target.vgMoreRecommend = null;
  }
}
