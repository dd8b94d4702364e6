/*
 * Grid layout manager under which the RecyclerView cannot scroll on either axis, because both
 * canScroll checks always return false. It also keeps a reference to the comment dialog.
 */
package novel.ui.dialog;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NoScrollGridLayoutManager extends GridLayoutManager {

  final CommentMsgDialog dialog;

  NoScrollGridLayoutManager(CommentMsgDialog dialog, Context context, int spanCount) {
    super(context, spanCount);
    this.dialog = dialog;
  }

  @Override public boolean canScrollHorizontally() {
    return false;
  }

  @Override public boolean canScrollVertically() {
    return false;
  }
}
