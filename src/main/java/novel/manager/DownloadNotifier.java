/*
 * Shows system notifications for downloads and for books, and probes the platform's default
 * notification text color to guess whether notifications use a dark theme. notifyDownload and
 * notifyBook both build through buildNotification, which on Android O and later first registers a
 * low-importance channel. Each derives one int from a string (the url or the book _id) and uses it
 * as both the notification id and the PendingIntent request code, so a repeat call with the same
 * key replaces the earlier notification. For the color probe, getTextColor inflates the layout of
 * an empty default notification and reads the title's color or searches the view tree, and
 * isDarkTheme compares the result with black.
 */
package novel.manager;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.x.mvp.R;
import com.x.mvp.utils.ValueOfUtils;

import java.util.HashMap;
import java.util.LinkedList;

import novel.ui.download.DownloadActivity;
import novel.ui.main.NovelSDKView;
import novel.ui.read.ReadActivityNew;

import service.entity.BookListsBean;

public class DownloadNotifier {

    /**
     * Zero is used both as a PendingIntent request code and as the PendingIntent flags value.
     */
    private static final int NO_FLAG = 0;

    /**
     * Per-id cache filled lazily by getNotification.
     */
    private HashMap<Integer, Notification> notifications = new HashMap<Integer, Notification>();

    Context context;
    private NotificationManager notificationManager;
    private Notification notification;

    public DownloadNotifier(Context context) {
        this.context = context;
        initNotification();
    }

    /**
     * Returns true when the text color is not close to black, meaning light text and so a dark
     * background. Example: white text 0xFFFFFFFF is about 441.7 from black, above the 180 cutoff
     * in isSimilarColor, so it returns true.
     */
    public static boolean isDarkTheme(Context context) {
        int textColor = getTextColor(context);
        int black = Color.BLACK;
        boolean similar = isSimilarColor(black, textColor);
        //A small version of the contrast algorithm
        return !similar;
    }

    /**
     * Builds a legacy Notification with the download_notify custom layout that opens
     * DownloadActivity when tapped; it is kept in the notification field, while notifyDownload and
     * notifyBook build their own instead of using it.
     */
    void initNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int icon = R.mipmap.ic_launcher;        // icon from resources
        CharSequence tickerText = "开始下载";              // ticker-text
        long when = System.currentTimeMillis();
        notification = new Notification(icon, tickerText, when);
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.download_notify);
        notification.contentView = contentView;
        Intent i = new Intent(context, DownloadActivity.class);
        PendingIntent intent = PendingIntent.getActivity(context, NO_FLAG, i, NO_FLAG);
        notification.contentIntent = intent;
    }

    /**
     * Creates a notification on the first request for an id and returns the same cached instance
     * afterwards, so changes a caller makes to it persist for later calls with that id.
     */
    private Notification getNotification(int id) {
        Notification notification = notifications.get(id);
        if (notification == null) {
            CharSequence tickerText = "开始下载";              // ticker-text
            int icon = R.mipmap.ic_launcher;
            long when = System.currentTimeMillis();
            notification = new Notification(icon, tickerText, when);
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.download_notify);
            notification.contentView = contentView;
            notifications.put(id, notification);
        }
        return notification;
    }

    /**
     * defaults goes to setDefaults: notifyDownload passes DEFAULT_LIGHTS and notifyBook passes
     * DEFAULT_SOUND.
     */
    private Notification buildNotification(String contentTitle, String contentText, PendingIntent contentIntent, int defaults) {
        long when = System.currentTimeMillis();
        NotificationCompat.Builder androidBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every build so it exists before the builder refers to the
            // ly_download id.
            createChannel("ly_download", "book", NotificationManager.IMPORTANCE_LOW);
            //Creating a Notification object using the channel, here we have used the support library, so we have used the compat builder class.
            androidBuilder = new NotificationCompat.Builder(context, "ly_download");
        } else {
            //Creating a Notification object without using the channel, here we have used the support library, so we have used the compat builder class.
            androidBuilder = new NotificationCompat.Builder(context);
            // Priority matters only before O, where there are no channels; the chain below sets
            // the same value again.
            androidBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        androidBuilder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setWhen(when)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setDefaults(defaults).setSmallIcon(com.x.mvp.R.mipmap.ic_launcher);

        return androidBuilder.build();

    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String channelId, String channelName, int importance) {
        NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
        //配置通知渠道的属性
        mChannel.enableVibration(false);
        // A pattern holding a single zero delay has no vibrate segment, which matches
        // enableVibration(false).
        long[] vibrationPattern = {0};
        //设置震动模式
        mChannel.setVibrationPattern(vibrationPattern);
        notificationManager.createNotificationChannel(mChannel);
    }

    public void notifyDownload(String title, String content, String url) {
        // The same url always maps to the same int, so a second download notice for that url
        // replaces the first instead of stacking.
        PendingIntent contentIntent = PendingIntent.getActivity(context, ValueOfUtils.intValueOf(url), new Intent(context, DownloadActivity.class), NO_FLAG);
        Notification notification = buildNotification(title, content, contentIntent, Notification.DEFAULT_LIGHTS);
        notificationManager.notify(ValueOfUtils.intValueOf(url), notification);

    }

    public void notifyBook(String title, String ch, BookListsBean data) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, ValueOfUtils.intValueOf(data._id), ReadActivityNew.createIntent(context, data), NO_FLAG);
        Notification notification = buildNotification(title, ch, contentIntent, Notification.DEFAULT_SOUND);
        // When NovelSDKView.isActive is true, auto-cancel is added to the builder's flags;
        // otherwise the flags are replaced with auto-cancel plus ongoing, which keeps the notice
        // from being swiped away but still clears it on tap.
        if (NovelSDKView.isActive) {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        }
        notificationManager.notify(ValueOfUtils.intValueOf(data._id), notification);

    }

    //get the current textColor of notification
    public static int getTextColor(Context context) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context);
        Notification notification = builder.build();
        RemoteViews contentView = notification.contentView;
        // If the built notification has no contentView, on N and later one is rebuilt through
        // recoverBuilder so a layout id is available; the layout is then inflated with no parent.
        if (contentView == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView = Notification.Builder.recoverBuilder(context, notification).createContentView();
        }
        int layoutId = contentView.getLayoutId();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).
                inflate(layoutId, null, false);
        // The platform title view is preferred; the tree search is only the fallback when the
        // layout has no view with that id.
        if (viewGroup.findViewById(android.R.id.title) != null) {
            return ((TextView) viewGroup.
                    findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findTextColor(viewGroup);
    }

    private static boolean isSimilarColor(int baseColor, int color) {
        // Alpha is forced to opaque so only the RGB channels count. Example: black against #4a4c4b
        // gives differences of 74, 76 and 75, a distance of about 129.9, below 180, so the colors
        // count as similar.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) -
                Color.red(simpleColor);
        int baseGreen = Color.green(simpleBaseColor) -
                Color.green(simpleColor);
        int baseBlue = Color.blue(simpleBaseColor) -
                Color.blue(simpleColor);
        double value = Math.sqrt(baseRed * baseRed +
                baseGreen * baseGreen + baseBlue * baseBlue);
        if (value < 180.0) {
            return true;
        }
        return false;
    }

    /**
     * Breadth-first walk that keeps a queue of ViewGroups. Each TextView whose color is not -1
     * (opaque white) overwrites color, so the last such TextView in traversal order wins, and the
     * result is 0 when none is found.
     */
    private static int findTextColor(ViewGroup viewGroup) {
        int color = 0;
        LinkedList<ViewGroup> viewLinkedList = new
                LinkedList<ViewGroup>();
        viewLinkedList.add(viewGroup);
        while (viewLinkedList.size() > 0) {
            ViewGroup ll = viewLinkedList.getFirst();
            for (int i = 0; i < ll.getChildCount(); i++) {
                if (ll.getChildAt(i) instanceof ViewGroup) {
                    viewLinkedList.add((ViewGroup) ll.getChildAt(i));
                } else if (ll.getChildAt(i) instanceof TextView) {
                    if (((TextView) ll.getChildAt(i)).getCurrentTextColor() != -1) {
                        color = ((TextView) ll.getChildAt(i)).
                                getCurrentTextColor();
                    }
                }
            }
            // The head is removed only after its children are scanned and queued, which moves the
            // walk to the next level.
            viewLinkedList.remove(ll);
        }
        return color;
    }
}
