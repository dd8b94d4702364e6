/*
 * Runs as a started foreground service that watches the clipboard and pops up new text. The
 * monitor from ClipboardMonitor.create reports each change through ServiceClipForwarder to
 * handleClipboardText. That method drops empty or ignorable text and passes the rest to showPopup.
 * The static lastClipText suppresses repeats until the popup dismisses or the service is
 * destroyed, and onDismiss drops the popup so that the next text builds a new one.
 */
package com.xp.browser.clipboard;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.xp.browser.ForegroundServiceHelper;
import com.xp.browser.utils.UrlUtils;

public final class ListenClipboardService extends Service implements
        ClipboardPopup.PopupDismissListener {
    private static final String TAG = "ListenClipboardService";
    // 用于防重复
    private static CharSequence lastClipText;
    private ClipboardMonitor clipboardMonitor;
    private ClipboardMonitor.ClipboardListener clipListener = new ServiceClipForwarder(this);

    private ClipboardPopup popup;

    ForegroundServiceHelper notificationHelper = new ForegroundServiceHelper();

    public static void stop(Context ctx) {
        Intent clip = new Intent(ctx, ListenClipboardService.class);
        ctx.stopService(clip);
    }

    @Override
    public void onCreate() {
        notificationHelper.startForegroundWithChannel(this, "_channel_02", TAG);
        clipboardMonitor = ClipboardMonitor.create(this);
        clipboardMonitor.addListener(clipListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clipboardMonitor.removeListener(clipListener);
        // The field is static, so it is reset here so that a later service instance does not
        // suppress its first text.
        lastClipText = null;
        if (popup != null) {
            popup.setDismissListener(null);
            popup = null;
        }
        if (notificationHelper != null) {
            notificationHelper.stopForegroundDelayed(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void start(Context ctx) {
        Intent clip = new Intent(ctx, ListenClipboardService.class);
        ForegroundServiceHelper.startForegroundServiceSafely(ctx, clip);
    }

    final void handleClipboardText() {
        CharSequence clipboardText = clipboardMonitor.getText();
        if (TextUtils.isEmpty(clipboardText)) {
            return;
        }
        if (!UrlUtils.shouldIgnore(clipboardText.toString())) {
            showPopup(clipboardText);
        }
    }

    private void showPopup(CharSequence text) {
        // Example: copying "abc" twice within the two-second window shows it once; after the popup
        // dismisses, lastClipText is cleared and "abc" can show again.
        if ((lastClipText != null && lastClipText.equals(text))
                || text == null) {
            return;
        }
        lastClipText = text;
        // A popup that has not yet dismissed is reused with the new text, and its show rebuilds
        // the container.
        if (popup != null) {
            popup.setText(text);
            popup.show();
        } else {
            popup = new ClipboardPopup(getApplication(), text);
            popup.setDismissListener(this);
            popup.show();
        }
    }

    @Override
    public void onDismiss() {
        lastClipText = null;
        if (popup != null) {
            popup.setDismissListener(null);
        }
        popup = null;
    }
}
