/*
 * Removes the tab at a swiped-away list position from the multi-window adapter, and ignores the
 * swipe when that adapter is not set.
 */
package com.xp.browser.view;

class MultiWindowDismissListener implements SwipeDismissListView.OnDismissCallback {
    final MultiWindowView multiWindowView;

    MultiWindowDismissListener(MultiWindowView multiWindowView) {
        this.multiWindowView = multiWindowView;
    }

    @Override
    public void onDismiss(int position) {
        if (null == multiWindowView.adapter) return;
        multiWindowView.adapter.removeTab(position);
    }
}
