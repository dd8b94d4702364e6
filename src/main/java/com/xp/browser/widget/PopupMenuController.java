/*
 * Shows a popup menu at the last touch-down point on screen. The point is recorded by the
 * inherited recordTouch, so that call must come before showMenu. showMenu gets the menu from
 * PopupMenuFactory, attaches the click listener and shows it against the anchor view; unknown menu
 * types show nothing.
 */
package com.xp.browser.widget;

import android.view.View;

import java.util.List;

public class PopupMenuController extends TouchPositionTracker {

    private PopupMenu popupMenu;
    private View anchorView;

    public PopupMenuController(View anchorView) {
        this.anchorView = anchorView;
    }

    public void showMenu(int menuType, PopupMenu.OnMenuItemClickListener onMenuItemClickListener, List<Boolean> isActive, Object... extras) {
        // Replaces the previous menu reference, so dismissMenu only ever closes the most recent
        // one.
        popupMenu  = PopupMenuFactory.createPopupMenu(anchorView.getContext(), menuType, isActive);
        if (popupMenu == null) {
            return;
        }

        popupMenu.setItemClickListener(onMenuItemClickListener);

        // If no touch-down was recorded, the point is (0, 0).
        int[] point = new int[] {getLastPosition().getX(), getLastPosition().getY()};
        popupMenu.showAt(anchorView, point, extras);
    }

    public void dismissMenu() {
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
    }
}
