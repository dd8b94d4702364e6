/*
 * Handles the autoplay messages that AutoScrollTask sends on the fragment's handler.
 * MSG_SCROLL_NEXT advances one page unless a drag is in progress. Both messages then re-arm the
 * task after intervalMs.
 */
package com.x.mvp.widget.cycleview;

import android.content.Context;
import android.os.Message;

class AutoScrollHandler extends ContextHandler {
    final CycleFragment owner;
    AutoScrollHandler(CycleFragment parent, Context context)
    {
        super(context);
        this.owner=parent;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what ==owner.MSG_SCROLL_NEXT && owner.views.size() != 0) {
            if (!owner.dragging) {
                int waterMark=owner.views.size()+1;
                // Wraps to page 0 after the last page: with 4 views and currentPosition 3 it gives
                // 0.
                int newIndex = (owner.currentPosition + 1) % owner.views.size();
                owner.viewPager.setCurrentItem(newIndex, true);
                if(newIndex==waterMark)
                {
                    owner.viewPager.setCurrentItem(1,false);
                }
            }
            owner.lastScrollTime = System.currentTimeMillis();
            // Removing first leaves only one pending task, even when setAutoPlay posted another.
            owner.handler.removeCallbacks(owner.autoScrollTask);
            owner.handler.postDelayed(owner.autoScrollTask, owner.intervalMs);
        } else if (msg.what == owner.MSG_CHECK_SCROLL && owner.views.size() != 0) {

            owner.handler.removeCallbacks(owner.autoScrollTask);
            owner.handler.postDelayed(owner.autoScrollTask, owner.intervalMs);
        }
    }
}
