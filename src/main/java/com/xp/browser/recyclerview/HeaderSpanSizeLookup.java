/*
 * Makes view type 0, the adapter's header, fill every column of a GridLayoutManager, while each
 * other position takes one column; for example, with 4 columns the header spans 4.
 */
package com.xp.browser.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;

class HeaderSpanSizeLookup
        extends GridLayoutManager.SpanSizeLookup {

    final BaseRecyclerAdapter owner;
    final GridLayoutManager manager;

    HeaderSpanSizeLookup(BaseRecyclerAdapter dialog, GridLayoutManager gridLayoutManager) {
        owner = dialog;
        manager = gridLayoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return owner.getItemViewType(position) == 0 ? manager.getSpanCount() : 1;
    }
}
