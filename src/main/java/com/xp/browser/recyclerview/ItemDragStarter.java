/*
 * Lets the adapter ask its owner to begin dragging a given holder.
 */
package com.xp.browser.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragStarter {

    void startDrag(RecyclerView.ViewHolder holder);
}
