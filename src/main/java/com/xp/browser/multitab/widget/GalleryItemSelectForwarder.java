/*
 * Adapts the layout manager's internal selection callback to its public selection listener. The
 * view, position and immediate flag are passed through unchanged.
 */
package com.xp.browser.multitab.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GalleryItemSelectForwarder implements GalleryLayoutManager.SelectionCallback {

    final GNGalleryLayoutManager layoutManager;

    GalleryItemSelectForwarder(GNGalleryLayoutManager layoutManager) {
        this.layoutManager=layoutManager;
    }

    @Override
    public void onItemSelected(RecyclerView recyclerView, View item, int position, boolean immediate) {
        // The listener is null-checked, so a selection made while none is set is dropped.
        if (layoutManager.itemSelectedListener != null) {
            layoutManager.itemSelectedListener.onItemSelected(recyclerView, item, position, immediate);
        }
    }

}
