/*
 * Turns each gallery scroll step into a drag start on the screen's pull list, which arms dragging
 * only when the delta is non-zero.
 */
package com.xp.browser.multitab.widget;

class GalleryScrollForwarder implements GNGalleryLayoutManager.OnScrollListener {

    final MultiTabScreen screen;

    GalleryScrollForwarder(MultiTabScreen screen) {
        this.screen=screen;
    }


    @Override
    public void onScrolled(int delta) {
        screen.recyclerView.startDrag(delta);
    }
}
