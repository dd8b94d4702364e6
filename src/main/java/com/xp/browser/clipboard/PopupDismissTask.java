/*
 * Runnable that calls dismiss on the given popup when it is posted.
 */
package com.xp.browser.clipboard;

class PopupDismissTask implements Runnable {

    final ClipboardPopup popup;

    PopupDismissTask(ClipboardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.dismiss();
    }
}
