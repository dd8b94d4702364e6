/*
 * ItemDragStarter that passes the given row holder to the host's itemTouchHelper, starting a drag
 * of that row when requested.
 */
package com.xp.browser.view;

import androidx.recyclerview.widget.RecyclerView;

import com.xp.browser.recyclerview.ItemDragStarter;

class RecyclerItemSelectListener implements ItemDragStarter {
    final OnlineAppTabCell host;

    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        host.itemTouchHelper.startDrag(holder);
    }

    RecyclerItemSelectListener(OnlineAppTabCell host) {
        this.host = host;
    }
}
