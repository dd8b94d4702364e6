/*
 * Ends a load-more on the activity list whenever its adapter reports a change or invalidation.
 */
package com.x.mvp.base.exlist;

import android.database.DataSetObserver;

/***
 * private listener for PullToRefreshListViewAcivityView
 */
class AdapterDataObserver extends DataSetObserver {
    final PullToRefreshListViewAcivityView owner;

    AdapterDataObserver(PullToRefreshListViewAcivityView owner) {
        this.owner = owner;
    }

    private void resetLoading() {
        owner.hideMoreProgress();
        // Writes the owner's package-private flag directly, which lets checkLoadMore fire again.
        owner.loading = false;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        resetLoading();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        resetLoading();
    }
}
