/*
 * Ends a load-more on the fragment list whenever its adapter reports a change or invalidation.
 */
package com.x.mvp.base.exlist;

import android.database.DataSetObserver;

/***
 * private listener for PullToRefreshListView
 */
class ListDataObserver extends DataSetObserver {
    final PullToRefreshListView owner;

    ListDataObserver(PullToRefreshListView owner) {
        this.owner = owner;
    }

    private void resetLoading() {
        owner.hideMoreProgress();
        // Clears the owner's package-private flag so a later scroll to the bottom can request
        // another page.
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
