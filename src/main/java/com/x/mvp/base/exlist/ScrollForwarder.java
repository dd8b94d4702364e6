/*
 * Scroll listener installed on the activity list. In refresh mode 1 each onScroll runs the owner's
 * load-more check before passing the event to the optional userScrollListener. Scroll-state
 * changes are only passed on. Other code that wants scroll events should register through
 * setUserScrollListener so paging keeps working.
 */
package com.x.mvp.base.exlist;

import android.widget.AbsListView;

/***
 * private listener for PullToRefreshListViewAcivityView
 */
class ScrollForwarder implements AbsListView.OnScrollListener {
    final PullToRefreshListViewAcivityView owner;

    ScrollForwarder(PullToRefreshListViewAcivityView owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (owner.getRefreshMode() == 1) {
            // The check runs before the user listener, so a load may already be requested when
            // that listener sees the event.
            owner.checkLoadMore(firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (owner.userScrollListener != null) {
            owner.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (owner.userScrollListener != null) {
            owner.userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
