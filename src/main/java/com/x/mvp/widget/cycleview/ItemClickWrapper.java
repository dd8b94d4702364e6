/*
 * Click listener for each page that passes the fragment's listener an element of items together
 * with the current pager position.
 */
package com.x.mvp.widget.cycleview;

import android.view.View;

class ItemClickWrapper implements View.OnClickListener {

    final CycleFragment.CycleAdapter adapter;

    ItemClickWrapper(CycleFragment.CycleAdapter adapter)
    {
        this.adapter=adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.fragment.infinite) {
            // Subtracts 1 for the leading copy page: currentPosition 2 gives items.get(1).
            adapter.fragment.itemClickListener.onItemClick(adapter.fragment.items.get(adapter.fragment.currentPosition - 1), adapter.fragment.currentPosition, view);
        } else {
            adapter.fragment.itemClickListener.onItemClick(adapter.fragment.items.get(0), adapter.fragment.currentPosition, view);
        }
    }
}
