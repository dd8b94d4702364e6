/*
 * Builds, shows and cancels system notifications for push data, fetching the NotificationManager
 * once and reusing it. Every build starts from createBuilder. On Android O and later,
 * createBuilder first registers a high-importance channel whose id is the notification's own id.
 * Title, text, small icon and time are applied next. Finally a broadcast PendingIntent is attached
 * that carries the data's id, open mode, URL and click-report URL to NotificationClickReceiver.
 * The large variant also fills the ly_push_notification layout with the title, text and large
 * icon.
 */
package com.xp.browser.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;

/**通知的构建、显示与取消*/
class NotificationBuilder extends ContextWrapper {
    /**
     * Cached by getNotificationManager; it stays null until the first channel creation, show or
     * cancel.
     */
    private NotificationManager manager;

    public NotificationBuilder(Context context) {
        super(context);
    }


    private PendingIntent createContentIntent(NotificationData data) {
        Intent clickIntent = new Intent(BrowserApplication.getInstance(),
                NotificationClickReceiver.class);
        clickIntent.setAction(NotificationClickReceiver.ACTION);
        clickIntent.putExtra(NotificationClickReceiver.EXTRA_ID, data.getId());
        clickIntent.putExtra(NotificationClickReceiver.EXTRA_OPEN_TYPE, data.isOpenInApp());
        clickIntent.putExtra(NotificationClickReceiver.EXTRA_URL, data.getUrl());
        clickIntent.putExtra(NotificationClickReceiver.EXTRA_CLICK_EVENT_URL, data.getClickEventUrl());
        // The request code is the current time cut to an int, so successive notifications usually
        // get separate PendingIntents. Without that, FLAG_UPDATE_CURRENT would overwrite the
        // extras of one shared intent.
        PendingIntent contentIntent = PendingIntent.getBroadcast(BrowserApplication.getInstance(),
                (int) System.currentTimeMillis(),
                clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return contentIntent;
    }

    public Notification buildNotification(NotificationData data) {
        Notification notification = createBuilder(data.getId())
                .setContentTitle(data.getTitle())
                .setContentText(data.getContentText())
                .setSmallIcon(getSmallIcon())
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .build();

        // Together with setAutoCancel(true), a tap dismisses the notification and fires this
        // broadcast.
        notification.contentIntent = createContentIntent(data);

        return notification;
    }

    public Notification buildLargeNotification(NotificationData data) {
        Notification notification = createBuilder(data.getId())
                .setContentTitle(data.getTitle())
                .setContentText(data.getContentText())
                .setSmallIcon(getSmallIcon())
                .setLargeIcon(data.getLargeIcon())
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .build();


        RemoteViews contentView = createRemoteViews();
        contentView.setTextViewText(R.id.notification_title, data.getTitle());
        contentView.setTextViewText(R.id.notification_text, data.getContentText());
        contentView.setImageViewBitmap(R.id.notification_large_icon, data.getLargeIcon());
        // Assigning contentView replaces the standard collapsed layout, so what is shown comes
        // from the three setters above.
        notification.contentView = contentView;

        notification.contentIntent = createContentIntent(data);

        return notification;
    }


    private NotificationCompat.Builder createBuilder(String id) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String name = getString(R.string.noti_channel_default);
            // Because the channel id equals the notification id, each distinct id gets its own
            // channel, and all of them share one display name. Creating an already existing
            // channel id again adds no duplicate.
            final NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            channel.setLightColor(Color.GREEN);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.setShowBadge(false);
            getNotificationManager().createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(getApplicationContext(), id);
        } else {
            // Before O there are no channels, so priority set on the builder decides how
            // prominently the notification appears.
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        return builder;
    }

    private RemoteViews createRemoteViews() {
        RemoteViews contentView = new RemoteViews(BrowserApplication.getInstance().getPackageName(),
                R.layout.ly_push_notification);
        return contentView;
    }

    public void showNotificationBuilder(int notificationId,
                                        NotificationCompat.Builder builder) {
        // Posting under an id that is already showing replaces that notification.
        getNotificationManager().notify(notificationId, builder.build());
    }

    public void showNotification(int notificationId, Notification notification) {
        getNotificationManager().notify(notificationId, notification);
    }

    private NotificationManager getNotificationManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return manager;
    }

    public void cancelNotification(int notificationId) {
        getNotificationManager().cancel(notificationId);

    }


    private int getSmallIcon() {
        return R.drawable.umeng_push_notification_default_large_icon;
    }
}
