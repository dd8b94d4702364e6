/*
 * Extends GalleryLayoutManager with two callbacks. One is an item-selection listener, wired in
 * through an internal forwarder that is built around this manager. The other is a scroll listener
 * that receives the part of each horizontal scroll the base layout did not consume.
 */
package com.xp.browser.multitab.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GNGalleryLayoutManager extends GalleryLayoutManager {

    OnItemSelectedListener itemSelectedListener;
    private OnScrollListener scrollListener;

    private GalleryLayoutManager.SelectionCallback internalListener = new GalleryItemSelectForwarder(this);

    public GNGalleryLayoutManager() {
        super(0);
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setItemSelectedListener(OnItemSelectedListener l) {
        this.itemSelectedListener = l;
        // The forwarder is registered here only once a selection listener is set.
        setInternalListener(internalListener);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Example: a dx of 50 with 20 consumed reports 30, while a fully consumed scroll reports
        // nothing; the sign follows dx.
        int remain = dx - scrolled;
        if (remain != 0 && scrollListener != null) {
            scrollListener.onScrolled(remain);
        }
        return scrolled;
    }


    public interface OnScrollListener {
        void onScrolled(int overScroll);
    }

    public interface OnItemSelectedListener {

        void onItemSelected(RecyclerView recyclerView, View item, int position, boolean isTriggerVibrator);

    }
}
