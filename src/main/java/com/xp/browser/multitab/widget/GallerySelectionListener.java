/*
 * Reacts to gallery selection changes. It reports the index to the operator for capture and moves
 * the indicator's highlighted dot. Only when the selected flag is true does it also update the
 * screen's current page.
 */
package com.xp.browser.multitab.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GallerySelectionListener implements GNGalleryLayoutManager.OnItemSelectedListener {

    final MultiTabScreen screen;

    GallerySelectionListener(MultiTabScreen screen) {
        this.screen=screen;
    }

    @Override
    public void onItemSelected(RecyclerView recyclerView, View item, int index, boolean selected) {
        if(screen.operatorCallback!=null){
            screen.operatorCallback.onTabCapture(index);
        }
        screen.indicator.setSelectedDot(index);
        if (selected){
            screen.onPageChanged(index);
        }
    }

}
