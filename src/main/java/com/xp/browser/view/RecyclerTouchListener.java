package com.xp.browser.view;

import android.view.MotionEvent;
import android.view.View;

class RecyclerTouchListener implements View.OnTouchListener {
    final OnlineAppTabCell host;

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Action 1 is ACTION_UP, so the list is refreshed once a drag ends. Returning false leaves
        // the touch to normal handling.
        if (motionevent.getAction() == 1 && host.adapter.isDragging()) {
            host.adapter.notifyDataSetChanged();
        }
        return false;
    }

    RecyclerTouchListener(OnlineAppTabCell onlineapptabcell) {
        host = onlineapptabcell;
    }
}
