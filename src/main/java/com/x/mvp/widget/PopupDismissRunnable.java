/*
 * Posted task that removes the guide overlay by calling dismiss on the owning GuidePopup.
 */
package com.x.mvp.widget;

class PopupDismissRunnable implements Runnable {

    final PopupDismissClickListener listener;

    PopupDismissRunnable(PopupDismissClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.guidePopup.dismiss();
    }
}
