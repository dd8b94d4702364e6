/*
 * Autoplay tick that stops when the activity is gone or autoPlay is off, and otherwise asks the
 * handler to scroll or only to reschedule.
 */
package com.x.mvp.widget.cycleview;

class AutoScrollTask implements Runnable {

    final CycleFragment owner;

    AutoScrollTask(CycleFragment parent)
    {
        this.owner=parent;
    }

    @Override
    public void run() {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {

            return;
        }
        if (owner.autoPlay) {

            // Allows 500 ms of slack: with intervalMs 7000, a scroll that happened 6600 ms ago
            // counts as due.
            if (System.currentTimeMillis() - owner.lastScrollTime > owner.intervalMs - 500) {

                owner.handler.sendEmptyMessage(owner.MSG_SCROLL_NEXT);
            } else {

                owner.handler.sendEmptyMessage(owner.MSG_CHECK_SCROLL);
            }
        }
    }
}
