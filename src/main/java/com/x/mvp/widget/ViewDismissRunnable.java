/*
 * Posted task that removes the guide overlay through the listener's GuidePopup dismiss.
 */
package com.x.mvp.widget;

class ViewDismissRunnable implements Runnable {
    final ViewDismissClickListener listener;

    ViewDismissRunnable(ViewDismissClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.guidePopup.dismiss();
    }
}
