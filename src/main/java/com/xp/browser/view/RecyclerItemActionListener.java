package com.xp.browser.view;

import com.xp.browser.model.data.NewsCard;
import com.xp.browser.recyclerview.BaseRecyclerAdapter;

class RecyclerItemActionListener implements BaseRecyclerAdapter.ItemEventListener<NewsCard> {
    final OnlineAppTabCell host;

    @Override
    public void onItemClick(int i, NewsCard newscard) {
        // Clicks are dropped while the adapter reports a drag, so releasing a dragged item does
        // not also open it.
        if (!host.adapter.isDragging())
        {
            host.onItemClicked(i);
            return;
        } else
        {
            return;
        }
    }

    /**
     * A long press always enters edit mode at the pressed position.
     */
    @Override
    public void onItemLongPress(int i) {
       host.enterEditMode(i);
    }

    RecyclerItemActionListener(OnlineAppTabCell onlineapptabcell) {
        host = onlineapptabcell;
    }
}
