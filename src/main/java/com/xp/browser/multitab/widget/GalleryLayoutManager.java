/*
 * Turns a RecyclerView into a snapping gallery. attach installs this manager and a
 * LinearSnapHelper on the view and scrolls to the starting item. Each time scrolling comes to
 * rest, a scroll listener takes the view the snap helper has centred as the new selection. select
 * stores that position and reports it only while the callback is both enabled and set. Until
 * attach runs, the stored position is NO_POSITION.
 */
package com.xp.browser.multitab.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gallery: a linear list whose scrolling settles with one item centred, which is then the
 * selected one and is reported to the selection callback.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    /**
     * Receives each settled selection; every call made here passes true for immediate, because
     * selections only come from the idle-scroll listener.
     */
    public interface SelectionCallback {
        void onItemSelected(RecyclerView recyclerView, View item, int position, boolean immediate);
    }

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    private SelectionCallback selectionCallback;
    /**
     * False by default, so selections are stored but not reported until setCallbackEnabled(true)
     * is called.
     */
    private boolean callbackEnabled;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public void attach(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findSnapView can return null, for example when no child is laid out, and
                    // then the selection stays as it was.
                    View snapped = snapHelper.findSnapView(GalleryLayoutManager.this);
                    if (snapped != null) {
                        select(getPosition(snapped), snapped, true);
                    }
                }
            }
        });
        // A negative start such as NO_POSITION (-1) becomes 0, and this first scroll sets the
        // selection without calling the callback.
        selectedPosition = Math.max(position, 0);
        scrollToPosition(selectedPosition);
    }

    private void select(int position, View item, boolean byUser) {
        selectedPosition = position;
        if (callbackEnabled && selectionCallback != null) {
            selectionCallback.onItemSelected(recyclerView, item, position, byUser);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setCallbackEnabled(boolean enabled) {
        callbackEnabled = enabled;
    }

    public void setInternalListener(SelectionCallback callback) {
        selectionCallback = callback;
    }
}
