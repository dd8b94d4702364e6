/*
 * Scrolls the navigation bar fully to its right end. The value 66 is View.FOCUS_RIGHT.
 */
package com.lorlenix.browser.downloadtrace;

class ScrollToEndTask
    implements Runnable {
    final FileViewInteractionHub interactionHub;
    ScrollToEndTask(FileViewInteractionHub fileviewinteractionhub) {
        interactionHub = fileviewinteractionhub;
    }

    @Override
    public void run() {
        interactionHub.navigationScroll.fullScroll(66);
    }
}
