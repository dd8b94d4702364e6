/*
 * Event-driven monitor that registers one forwarder with the system ClipboardManager while it has
 * listeners, and reads text directly from the system clipboard.
 */
package com.xp.browser.clipboard;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class SystemClipboardMonitor extends ClipboardMonitor {
    ClipboardManager.OnPrimaryClipChangedListener changeListener = new ClipChangeForwarder(this);
    private ClipboardManager clipboardManager;

    public SystemClipboardMonitor(Context ctx) {
        clipboardManager = (ClipboardManager) ctx
                .getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void addListener(ClipboardListener l) {
        super.addListener(l);
        synchronized (listeners) {
            // Registers with the system only when the list grows from empty to one listener;
            // further listeners share that registration.
            if (listeners.size() == 1) {
                clipboardManager.addPrimaryClipChangedListener(changeListener);
            }
        }

    }

    @Override
    public void removeListener(ClipboardListener l) {
        super.removeListener(l);
        synchronized (listeners) {
            // Unregisters once the last listener is removed.
            if (listeners.size() == 0) {
                clipboardManager.removePrimaryClipChangedListener(changeListener);
            }
        }
    }

    @Override
    public CharSequence getText() {
        return clipboardManager.getText();
    }

}
