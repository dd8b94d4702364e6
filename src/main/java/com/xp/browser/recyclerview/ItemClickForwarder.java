/*
 * Passes a tap on a bound item to the adapter's ItemEventListener, using the list index and item
 * captured when the holder was bound.
 */
package com.xp.browser.recyclerview;

import android.view.View;

class ItemClickForwarder
        implements View.OnClickListener {

    final BaseRecyclerAdapter owner;
    final int position;
    final Object item;

    ItemClickForwarder(BaseRecyclerAdapter dialog, int position, Object item) {
        owner = dialog;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onItemClick(position, item);
    }
}
