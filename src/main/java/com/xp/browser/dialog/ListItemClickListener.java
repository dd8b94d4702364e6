/*
 * Handles list item taps. The optional callback runs first, then the adapter marks and redraws the
 * tapped row, and last the dialog records the position.
 */
package com.xp.browser.dialog;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListDialog dialog;

    ListItemClickListener(ListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (dialog.itemClickCallback != null) {
            dialog.itemClickCallback.onItemClick(adapterView, view, position, id);
        }
        dialog.adapter.setSelectedIndex(position);
        dialog.adapter.notifyDataSetChanged();
        // Updated last, so while the callback runs, selectedIndex still holds the previous choice.
        dialog.selectedIndex = position;
    }
}
