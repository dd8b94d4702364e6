/*
 * Forwards each monitor change to the service, which reads and handles the current clipboard text.
 */
package com.xp.browser.clipboard;

class ServiceClipForwarder implements ClipboardMonitor.ClipboardListener {

    final ListenClipboardService service;

    ServiceClipForwarder(ListenClipboardService service) {
        this.service = service;
    }

    @Override
    public void onPrimaryClipChanged() {
        service.handleClipboardText();
    }
}
