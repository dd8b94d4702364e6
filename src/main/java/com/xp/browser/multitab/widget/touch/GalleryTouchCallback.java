/*
 * Passes ItemTouchHelper gestures on to a GalleryTouchListener: cards can be swiped up or down,
 * and both swipes and moves are handed on as adapter positions.
 */
package com.xp.browser.multitab.widget.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tab cards in the horizontal gallery are closed by swiping them up or down.
 */
public class GalleryTouchCallback extends ItemTouchHelper.Callback {

    private final GalleryTouchListener listener;

    public GalleryTouchCallback(GalleryTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag directions and vertical swipes only, so horizontal movement is left to the
        // gallery's own scrolling.
        return makeMovementFlags(0, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition can be NO_POSITION (-1) while the holder is leaving the adapter, and
        // the listener receives that value unchecked.
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }
}
