/*
 * Base for clipboard watchers. It keeps a lock-guarded listener list, broadcasts changes to it and
 * picks an event-driven or polling subclass by API level; subclasses supply getText.
 */
package com.xp.browser.clipboard;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

public abstract class ClipboardMonitor {
    protected final ArrayList<ClipboardListener> listeners = new ArrayList<>();

    public static ClipboardMonitor create(Context ctx) {
        // API 11 and above get the system change callback; older versions fall back to polling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new SystemClipboardMonitor(ctx);
        }
        return new PollingClipboardMonitor(ctx);
    }

    protected final void notifyListeners() {
        // Callbacks run while the list lock is held, so add and remove calls from other threads
        // wait until every listener has returned.
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                ClipboardListener l = listeners.get(i);
                l.onPrimaryClipChanged();
            }
        }
    }

    public void addListener(ClipboardListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(ClipboardListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public abstract CharSequence getText();

    public interface ClipboardListener {
        void onPrimaryClipChanged();
    }
}
