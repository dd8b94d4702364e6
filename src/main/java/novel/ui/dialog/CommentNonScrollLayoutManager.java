/*
 * A grid layout manager for the comment popup that reports no scrolling on either axis, so the
 * RecyclerView it manages never scrolls its own content; the caller supplies the span count.
 */
package novel.ui.dialog;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class CommentNonScrollLayoutManager extends GridLayoutManager {
    final CommentMsgPopWindow popWindow;

    CommentNonScrollLayoutManager(CommentMsgPopWindow popWindow, Context context, int spanCount) {
        super(context, spanCount);
        this.popWindow = popWindow;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
