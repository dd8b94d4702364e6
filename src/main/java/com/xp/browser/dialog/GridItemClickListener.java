/*
 * On a grid tap, highlights the tapped position in the adapter and redraws it, then records it as
 * the dialog's selection for the confirm button. The tap is then passed on to the optional item
 * listener.
 */
package com.xp.browser.dialog;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener
        implements AdapterView.OnItemClickListener {

    final GridDialog owner;

    GridItemClickListener(GridDialog dialog){
        owner = dialog;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.adapter.setSelectedIndex(position);
        owner.adapter.notifyDataSetChanged();
        owner.selectedIndex = position;
        if (owner.itemSelectListener != null) {
            owner.itemSelectListener.onItemClick(parent,view,position,id);
        }
    }
}
