package com.xp.browser.view;

import android.view.MotionEvent;
import android.view.View;

class RecyclerTouchListener implements View.OnTouchListener {
    final OnlineAppTabCell host;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The list is refreshed once a drag ends. Returning false leaves the touch to normal
        // handling.
        if (event.getAction() == MotionEvent.ACTION_UP && host.adapter.isDragging()) {
            host.adapter.notifyDataSetChanged();
        }
        return false;
    }

    RecyclerTouchListener(OnlineAppTabCell host) {
        this.host = host;
    }
}
