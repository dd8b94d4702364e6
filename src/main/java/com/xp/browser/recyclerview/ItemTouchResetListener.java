/*
 * Turns off long-press dragging on the adapter as soon as its header is touched, without consuming
 * the touch event.
 */
package com.xp.browser.recyclerview;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchResetListener
        implements View.OnTouchListener {

    final BaseRecyclerAdapter owner;

    ItemTouchResetListener(BaseRecyclerAdapter dialog) {
        owner = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.dragEnabled = false;
        return false;
    }
}
