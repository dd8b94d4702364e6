/*
 * Runs when the PopupMenu's window closes: it drops the stored extras, then forwards the event to
 * the caller's dismiss listener, if one is set.
 */
package com.xp.browser.widget;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PopupMenu popupMenu;

    PopupDismissListener(PopupMenu popupMenu) {
        this.popupMenu = popupMenu;
    }

    @Override
    public void onDismiss() {
        popupMenu.extras = null;
        if (popupMenu.dismissListener != null) {
            popupMenu.dismissListener.onDismiss();
        }
    }
}
