/*
 * Adapter hooks for an item moved between positions or swiped away.
 */
package com.xp.browser.recyclerview;

public interface ItemTouchAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    public void onItemDismiss(int position);

}
