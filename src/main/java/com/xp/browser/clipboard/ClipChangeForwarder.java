/*
 * Adapts system primary-clip change callbacks to the owning monitor, which passes each change on
 * to its registered listeners.
 */
package com.xp.browser.clipboard;

import android.content.ClipboardManager;

class ClipChangeForwarder implements
        ClipboardManager.OnPrimaryClipChangedListener {
    final SystemClipboardMonitor owner;

    ClipChangeForwarder(SystemClipboardMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void onPrimaryClipChanged() {
        owner.notifyListeners();
    }
}
