/*
 * Item event listener for OnlineAppTabCell. Clicks are forwarded by position only while the
 * adapter is not dragging, so a touch ending a drag opens nothing. Long presses enter edit mode at
 * that position. The clicked NewsCard itself is unused.
 */
package com.xp.browser.view;

import com.xp.browser.model.data.NewsCard;
import com.xp.browser.recyclerview.BaseRecyclerAdapter;

class RecyclerItemActionListener implements BaseRecyclerAdapter.ItemEventListener<NewsCard> {
    final OnlineAppTabCell host;

    @Override
    public void onItemClick(int position, NewsCard item) {
        if (!host.adapter.isDragging())
        {
            host.onItemClicked(position);
            return;
        } else
        {
            return;
        }
    }

    @Override
    public void onItemLongPress(int position) {
       host.enterEditMode(position);
    }

    RecyclerItemActionListener(OnlineAppTabCell host) {
        this.host = host;
    }
}
