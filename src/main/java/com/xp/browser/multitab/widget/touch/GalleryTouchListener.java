package com.xp.browser.multitab.widget.touch;

/**
 * The gallery's adapter: told when a tab card is swiped away or dragged to another place.
 */
public interface GalleryTouchListener {
    void onItemSwiped(int position);

    boolean onItemMoved(int oldPosition, int newPosition);
}
