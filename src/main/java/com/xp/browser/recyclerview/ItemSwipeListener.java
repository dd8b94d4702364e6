/*
 * Told on each child draw whether the moved holder has reached the header.
 */
package com.xp.browser.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemSwipeListener {

    void onSwipeStateChanged(
            boolean finished,
            RecyclerView.ViewHolder holder);

}
