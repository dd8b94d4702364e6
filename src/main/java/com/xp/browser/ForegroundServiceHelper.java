/*
 * Starts services in the foreground and holds back their stop until the deadline recorded at start
 * time. startForegroundServiceSafely stores a deadline per service class name in the shared static
 * map. startForegroundWithChannel posts the notification and clears that entry.
 * stopForegroundDelayed stops at once when it finds no deadline or a past one; otherwise it
 * schedules StopForegroundTask to check again when the deadline arrives.
 */
package com.xp.browser;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.news.sdk.BaseApplication;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

// ── Foreground-service helper with 5-second deadline ────────────────────────
public class ForegroundServiceHelper {

    public static final String CHANNEL_ID_01 = "_channel_01";
    public static final String NOTIFICATION_SERVICE = "notification";

    public static final String CHANNEL_ID_02 = "_channel_02";
    public static final String LISTEN_CLIPBOARD_SERVICE_NAME = "ListenClipboardService";

    public static final String CHANNEL_ID_04 = "_channel_04";
    public static final String UPDATE_SERVICE_NAME = "UpdateService";

    /**
     * Keyed by the service's fully qualified class name, which matches
     * intent.getComponent().getClassName() when the intent names that service; values are absolute
     * times in milliseconds.
     */
    public static final Map<String, Long> foregroundDeadlines = new HashMap<>();

    public void startForegroundWithChannel(Service context, String channeId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below Android O nothing in this method runs: no channel, no notification, no
            // startForeground, and the deadline entry is kept.
            NotificationChannel notificationChannel = new NotificationChannel(channeId, channelName, NotificationManager.IMPORTANCE_LOW);
            Notification notification = new Notification.Builder(BaseApplication.getInstance(), channeId)
                    .setSmallIcon(R.mipmap.ic_launcher_browser)
                    .build();
            NotificationManager notificationManager = (NotificationManager) BaseApplication.getInstance().
                    getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
                notificationManager.notify(1, notification);
            }
            context.startForeground(1, notification);
            // Clearing the entry means a later stopForegroundDelayed for this service finds no
            // deadline and stops right away.
            foregroundDeadlines.remove(context.getClass().getName());
        }
    }

    public void stopForegroundDelayed(Service context) {
        if (context == null) {
            return;
        }
        Long appear = foregroundDeadlines.get(context.getClass().getName());
        if (appear == null) {
            context.stopForeground(true);
            return;
        }
        // Example: a deadline of 15000 with now at 12000 gives 3000, so the stop check is posted 3
        // s later; with now at 16000 the result is -1000 and the stop happens at once.
        long delay = appear - System.currentTimeMillis();
        if (delay <= 0) {
            context.stopForeground(true);
        } else {
            // new Handler() binds to the calling thread's Looper, so this branch must be reached
            // on a thread that has one.
            Handler handler = new Handler();
            handler.postDelayed(new StopForegroundTask(this, context), delay);
        }
    }

    public static void startForegroundServiceSafely(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        // The deadline is now plus 5 seconds, keyed by the started service's class name. For example, a
        // start at 10000 ms holds stopping back until 15000 ms.
        if (intent != null && intent.getComponent() != null) {
            foregroundDeadlines.put(intent.getComponent().getClassName(), System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(5));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
