/*
 * Posted task that removes the guide overlay by calling dismiss on the listener's GuidePopup.
 */
package com.x.mvp.widget;

class OverlayDismissRunnable implements Runnable {
    final OverlayDismissClickListener listener;

    OverlayDismissRunnable(OverlayDismissClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.guidePopup.dismiss();
    }
}
