/*
 * Handles a row tap in a PopupMenu. It forwards the tapped item, its position and the extras given
 * to showAt, then clears the extras. It dismisses the window whether or not a click listener is
 * set.
 */
package com.xp.browser.widget;

import android.view.View;
import android.widget.AdapterView;

import com.xp.browser.model.TabIconInfo;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final PopupMenu popupMenu;

    PopupItemClickListener(PopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int offset, long id) {
        if (popupMenu.itemClickListener != null) {
            // The position indexes the menu's items list, which is the same list the adapter was
            // built from.
            TabIconInfo menuInfo = popupMenu.items.get(offset);
            popupMenu.itemClickListener.onMenuItemSelected(menuInfo, offset, popupMenu.extras);
            popupMenu.extras = null;
        }
        popupMenu.popupWindow.dismiss();
    }
}
