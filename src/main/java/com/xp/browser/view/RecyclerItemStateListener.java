/*
 * Swipe-state listener that copies each callback into the host's adapter. reachedHeader becomes
 * the load-more state and the holder becomes the header holder, both overwritten on every call.
 */
package com.xp.browser.view;

import androidx.recyclerview.widget.RecyclerView;

import com.xp.browser.recyclerview.ItemSwipeListener;

class RecyclerItemStateListener implements ItemSwipeListener {
    final OnlineAppTabCell host;

    @Override
    public void onSwipeStateChanged(boolean reachedHeader, RecyclerView.ViewHolder holder) {
        host.adapter.setLoadMore(reachedHeader);
        host.adapter.setHeaderHolder(holder);
    }

    RecyclerItemStateListener(OnlineAppTabCell host) {
        this.host = host;
    }
}
