/*
 * Scroll listener installed on the fragment list. Each onScroll first runs the load-more check
 * when refresh mode is 1, then passes the event to the optional userScrollListener. Scroll-state
 * changes go only to that listener. Other code that wants scroll events registers through
 * setUserScrollListener so the load-more check keeps running.
 */
package com.x.mvp.base.exlist;

import android.widget.AbsListView;

/***
 * private listener for PullToRefreshListView
 */
class ListScrollForwarder implements AbsListView.OnScrollListener {
    final PullToRefreshListView owner;

    ListScrollForwarder(PullToRefreshListView owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Mode 1 is the load-more mode that PullToRefreshListView returns by default.
        if (owner.getRefreshMode() == 1) {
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
