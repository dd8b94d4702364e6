/*
 * Singleton that shows one custom notification per download, skipping images, and supplies status
 * text and icons to the download UI. showAsync, updateAsync and cancelAsync each queue a runnable
 * on one static single-thread executor, so show, update and cancel work runs in submission order
 * on that one thread. ensureInitialized creates two caches keyed by task id: one for the
 * RemoteViews and one for the Notification. showTaskNotification binds every field, while
 * updateTaskNotification rebinds only progress, size and speed on the same cached objects. The
 * notification id is the task id plus 100. The status filters and text helpers read
 * DownloadController's task list.
 */
package com.xp.browser.extended.download;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.widget.RemoteViews;
import androidx.core.app.NotificationCompat;

import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.activity.DownloadActivity;
import com.xp.browser.utils.FileIconUtils;
import com.xp.browser.utils.FileNameValidator;
import com.xp.browser.utils.IntentUtils;
import com.xp.browser.utils.Logger;

import lib.download.task.api.DownloadController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.xp.browser.extended.download.DownloadConstants.EMPTY_TEXT;
import static com.xp.browser.extended.download.DownloadConstants.ERROR_CODE_INVALID;
import static com.xp.browser.extended.download.DownloadConstants.IMAGE_PAUSE_KEY;
import static com.xp.browser.extended.download.DownloadConstants.IMAGE_RETRY_KEY;
import static com.xp.browser.extended.download.DownloadConstants.IMAGE_START_KEY;
import static com.xp.browser.extended.download.DownloadConstants.REASON_PAUSED;
import static com.xp.browser.extended.download.DownloadConstants.REASON_USER_CANCELED;
import static com.xp.browser.extended.download.DownloadConstants.ZERO_VALUE;

/**
 * Task status values: 1 pending, 2 running, 4 paused, 8 successful, 16 failed.
 */
public class DownloadNotificationManager {

    public static final String SEPARATOR = " | ";
    /**
     * Created eagerly, and the constructor is private.
     */
    private static DownloadNotificationManager INSTANCE = new DownloadNotificationManager();

    private DownloadNotificationManager() {
    }

    public static DownloadNotificationManager getInstance() {
        return INSTANCE;
    }

    /**
     * True in two cases: a pending task whose reason is waiting for network, and a running task
     * that does not allow mobile data. For example, status 2 with isAllowMobileNet false gives
     * true.
     */
    private boolean isPendingNotification(DownloadInfo task) {
        /**标记有必要通知栏显示的任务为排队任务，包括两种情况
         * 1.还有排队任务但因网络原因被暂停，需要重启
         * 2.当前只能在wifi下下载但网络是GPRS的环境
         */
        
        boolean isPending = 1 == task.getStatus();
        boolean isPausedForNetwork = isPausedForNetwork(task);
        boolean isRunning = 2 == task.getStatus();
        boolean allowMobileNet = task.isAllowMobileNet();
        Logger.verbose(TAG, "PendingNK:(" + isPending + "|" + isPausedForNetwork + ")"
                + "|" + isRunning + "|isAllowByMobileNet:" + allowMobileNet+"|status:"+task.getStatus()+"|reason:"+task.getReason());
        return (isPending && isPausedForNetwork) || (isRunning && !allowMobileNet);
    }

    /**
     * Cancels every notification this app has posted, not only download ones.
     */
    private void cancelAllNotifications() {
        NotificationManager mgr = (NotificationManager) BrowserApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancelAll();
    }

    /**
     * Pauses each pending or running task with the user-cancel reason.
     */
    private void cancelDownloadNotifications() {
        for (DownloadInfo task : getInstance().getActiveTasks()) {
            DownloadController.getInstance().pauseDownload(task.getId(), REASON_USER_CANCELED);
        }
    }

    /**
     * 没开始下载的数据
     */
    public boolean isNothingDownloaded(DownloadInfo task) {
        // A total size of zero or less is treated as unknown. bindProgress then leaves the bar
        // alone, and bindFileSize shows the unknown-size text.
        return task.getTotalSize() <= ZERO_VALUE;
    }


    public Resources getResources() {
        return BrowserApplication.getInstance().getResources();
    }

    /**
     * Builds a new map on every call. The keys are the three image constants that getImageResId
     * looks up.
     */
    public Map<String, Integer> getDownloadImageMap() {
        Map<String, Integer> resIds = new HashMap<String, Integer>();
        resIds.put(IMAGE_START_KEY, R.drawable.down_start);
        resIds.put(IMAGE_PAUSE_KEY, R.drawable.down_pause);
        resIds.put(IMAGE_RETRY_KEY, R.drawable.down_retry);
        return resIds;
    }

    /**
     * Keeps only status-4 tasks whose reason is REASON_PAUSED, so tasks paused for other reasons
     * are left out.
     */
    public List<DownloadInfo> getPausedTasks() {
        List<DownloadInfo> all = DownloadController.getInstance().getAllDownloads();
        List<DownloadInfo> pausedTasks = new ArrayList<DownloadInfo>();

        for (DownloadInfo task : all) {
            if (isPausedByUser(task)) {
                pausedTasks.add(task);
            }
        }

        return pausedTasks;
    }

    /***
     * 获取需要通知栏提示的下载任务
     */
    public List<DownloadInfo> getPendingNotifyTasks() {
        List<DownloadInfo> all = DownloadController.getInstance().getAllDownloads();
        List<DownloadInfo> pendingTasks = new ArrayList<DownloadInfo>();

        for (DownloadInfo task : all) {
            if (isPendingNotification(task)) {
                pendingTasks.add(task);
            }
        }

        return pendingTasks;
    }

    /**
     * A task is active when it is pending (1) or running (2).
     */
    public List<DownloadInfo> getActiveTasks() {
        List<DownloadInfo> all = DownloadController.getInstance().getAllDownloads();
        List<DownloadInfo> activeList = new ArrayList<DownloadInfo>();

        for (DownloadInfo task : all) {
            if (isActiveTask(task)) {
                activeList.add(task);
            }
        }
        return activeList;
    }

    /**
     * Returns an empty string for any status outside 1, 2, 4, 8 and 16.
     */
    public String getStatusText(DownloadInfo task) {
        Resources res = getInstance().getResources();
        String text = EMPTY_TEXT;
        switch (task.getStatus()) {
            case 1:
                // A pending task that is waiting for network shows the paused text, not the
                // waiting text.
                if (isPausedForNetwork(task)) {
                    text = res.getString(R.string.download_status_pause);
                } else {
                    text = res.getString(R.string.download_status_wait);
                }
                break;
            case 2:
                // The running text is task.getPriority() passed through formatSize and placed into
                // the download_speed string.
                text = res.getString(R.string.download_speed, FileNameValidator.formatSize(task.getPriority()));
                break;
            case 4:
                text = res.getString(R.string.download_status_pause);
                break;
            case 8:
                text = res.getString(R.string.download_notifi_successful);
                break;
            case 16:
                // Only the storage reason gets its own message. Every other failure reason shows
                // the generic failure text.
                switch (task.getReason()) {
                    case DownloadController.REASON_STORAGE:
                        text = res.getString(R.string.storage_no_enough_memory);
                        break;
                    default:
                        text = res.getString(R.string.download_status_fail);
                        break;
                }
                break;
        }
        return text;
    }

    /**
     * Uses the same keys as getDownloadImageMap but points to the drawables used in notifications.
     */
    public Map<String, Integer> getNotifiImageMap() {
        Map<String, Integer> resIds = new HashMap<String, Integer>();
        resIds.put(IMAGE_START_KEY, R.drawable.notifi_down_start);
        resIds.put(IMAGE_PAUSE_KEY, R.drawable.notifi_down_pause);
        resIds.put(IMAGE_RETRY_KEY, R.drawable.notifi_down_retry);
        return resIds;
    }

    public boolean isPausedForNetwork(DownloadInfo task) {
        return DownloadController.REASON_WAIT_NETWORK == task.getReason();
    }

    /**
     * 判断任务是否被用户正常暂停,处于下载框显示
     */
    private boolean isPausedByUser(DownloadInfo task) {
        boolean isPaused = 4 == task.getStatus();
        boolean isReasonPause = REASON_PAUSED == task.getReason();
        Logger.verbose(TAG, "PauseNK:" + isPaused + "|" + isReasonPause);
        return isPaused && isReasonPause;
    }

    private boolean isActiveTask(DownloadInfo task) {
        boolean isPending = 1 == task.getStatus();
        boolean isRunning = 2 == task.getStatus();
        Logger.verbose(TAG, "POR:" + isPending + "|" + isRunning);
        return isPending || isRunning;
    }

    /**
     * Pauses the active tasks first, then removes every notification this app has posted.
     */
    public void clearDownloadNotifications() {
        cancelDownloadNotifications();
        cancelAllNotifications();
    }

    /**
     * resIds must hold all three keys, because each lookup is unboxed to an int. A pending task
     * waiting for network gets the start image, and any other pending or running task gets the
     * pause image. Successful tasks get -2, and an unknown status gets 0.
     */
    public int getImageResId(DownloadInfo task, Map<String, Integer> resIds) {
        int resId = 0;
        switch (task.getStatus()) {
            case 1:
                if (isPausedForNetwork(task)) {
                    resId = resIds.get(IMAGE_START_KEY);
                } else {
                    resId = resIds.get(IMAGE_PAUSE_KEY);
                }
                break;
            case 2:
                resId = resIds.get(IMAGE_PAUSE_KEY);
                break;
            case 4:
                resId = resIds.get(IMAGE_START_KEY);
                break;
            case 8:
                resId = ERROR_CODE_INVALID;
                break;
            case 16:
                resId = resIds.get(IMAGE_RETRY_KEY);
                break;
        }
        return resId;
    }

    private static final String TAG = "GNDOWNLOAD";

    /**
     * Fetched lazily by initNotificationManager, and only used after ensureInitialized has run.
     */
    private NotificationManager notificationManager = null;
    private static final String CHANNEL_ID = "ly_download";
    private static final String CHANNEL_NAME = "下载管理";
    /**
     * Both caches are keyed by String.valueOf of the task id, so task 7 is stored under "7". They
     * stay null until ensureInitialized runs.
     */
    private HashMap<String, RemoteViews> remoteViewsCache = null;
    private HashMap<String, Notification> notificationCache = null;
    /**
     * Static and single-threaded, so queued show, update and cancel runnables run one at a time in
     * the order they were submitted.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Static bridge that lets code in this package call the private showNotifications.
     */
    static void runShowNotifications(DownloadNotificationManager manager, List list) {
        manager.showNotifications(list);
    }

    /**
     * 初始化notification管理器
     */
    private void initNotificationManager() {
        // The system service is fetched only once and then reused.
        if (notificationManager != null) {
            return;
        }

        notificationManager = (NotificationManager) BrowserApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);;
    }

    /**
     * 显示所有任务的通知栏
     */
    private void showNotifications(List<DownloadInfo> downloads) {
        // 确保所需的资源已初始化
        ensureInitialized();
        // 创建/获取通知栏
        for (DownloadInfo task : downloads) {
            // Tasks whose local path is an image file never get a notification.
            // updateNotifications and cancelNotifications apply the same filter.
            if(IntentUtils.isImageFile(task.getLocalPath())) {
                continue;
            }
            showTaskNotification(task);
        }

    }

    /**
     * Called with progress batches. Only progress, size and speed are rebound on the cached views.
     */
    final void updateNotifications(List<DownloadInfo> downloads) {
        // 确保所需的资源已初始化
        ensureInitialized();
        // 创建/获取通知栏
        for (DownloadInfo task : downloads) {
            if(IntentUtils.isImageFile(task.getLocalPath())) {
                continue;
            }
            updateTaskNotification(task);
        }
    }

    public void updateAsync(List<DownloadInfo> tasks) {
        UpdateNotificationsRunnable nfr = new UpdateNotificationsRunnable(this, tasks);
        // Runs later on the executor thread, after any work queued before it.
        executor.execute(nfr);
    }

    public void cancelNotifications(List<DownloadInfo> task) {
        // 确保所需的资源已初始化
        ensureInitialized();
        // Cancels each task's notification and drops its cache entries, skipping image files.
        for (DownloadInfo downloadTask : task) {
            if(IntentUtils.isImageFile(downloadTask.getLocalPath())) {
                continue;
            }
            cancelNotification(downloadTask);
        }
    }

    public void cancelAsync(List<DownloadInfo> task) {
        CancelNotificationsRunnable nfr = new CancelNotificationsRunnable(this, task);
        executor.execute(nfr);
    }
    /**
     * Must run before any cache or notificationManager access. removeCachedViews is the only
     * method that uses the caches without calling it, and it checks for null itself.
     */
    private void ensureInitialized() {
        initRemoteViewsCache();
        initNotificationCache();
        initNotificationManager();
    }

    /**
     * Reuses the cached view for a task, so updates change the same RemoteViews that the cached
     * notification already holds.
     */
    private RemoteViews getRemoteViews(DownloadInfo task) {
        RemoteViews remoteViews = remoteViewsCache.get(String.valueOf(task.getId()));
        if (remoteViews != null) {
            return remoteViews;
        }

        remoteViews = new RemoteViews(BrowserApplication.getInstance().getPackageName(), R.layout.download_notification_main);
        remoteViewsCache.put(String.valueOf(task.getId()), remoteViews);
        return remoteViews;
    }

    public void showAsync(List<DownloadInfo> tasks) {
        NotifyAllRunnable nfr = new NotifyAllRunnable(this, tasks);
        executor.execute(nfr);
    }
    /**
     * On Android 8.0 and later, the low-importance channel is registered before every build.
     * Earlier versions set the default priority instead.
     */
    private NotificationCompat.Builder createBuilder() {
        NotificationCompat.Builder builder;
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            createChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            builder = new NotificationCompat.Builder(BrowserApplication.getInstance().getApplicationContext(), CHANNEL_ID);
        }else{
            builder = new NotificationCompat.Builder(BrowserApplication.getInstance().getApplicationContext());
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        return builder;
    }
    /**
     * 显示单个任务的通知栏
     */
    private void showTaskNotification(DownloadInfo task) {
        // 构造通知栏的远程View
        RemoteViews remoteViews = getRemoteViews(task);
        // 构造通知栏
        Notification notification = getNotification(task);
        // All bindings go onto the RemoteViews. setContentView then attaches them, and
        // postNotification must come last so the posted notification carries every binding.
        bindIcon(task, remoteViews);
        bindFileName(task, remoteViews);
        bindProgress(task, remoteViews);
        bindFileSize(task, remoteViews);
        bindSpeed(task, remoteViews);
        bindRightIcon(task, remoteViews);
        setIcon(notification);
        setNotificationFlags(task, notification);
        // The click intent captures the task's status now. Later progress updates do not change
        // it.
        bindClickIntent(task, remoteViews);
        bindContentIntent(task, notification);
        setContentView(notification, remoteViews);
        postNotification(task, notification);
    }

    private void initNotificationCache() {
        if (notificationCache != null) {
            return;
        }
        notificationCache = new HashMap<>();
    }

    private void initRemoteViewsCache() {
        if (remoteViewsCache != null) {
            return;
        }
        remoteViewsCache = new HashMap<>();
    }

    private void bindFileName(DownloadInfo task, RemoteViews remoteViews) {
        remoteViews.setTextViewText(R.id.file_name, task.getTitle());
    }

    /**
     * Overwrites all flags, so any flags the builder set are replaced.
     */
    private void setNotificationFlags(DownloadInfo task, Notification notification) {
        notification.flags = getFlags(task);
    }

    /**
     * 绑定右侧图标的点击事件
     */
    private void bindClickIntent(DownloadInfo task, RemoteViews remoteViews) {
        // Explicit intent to the receiver. Its action and extra keys are literals that must match
        // DOWNLOAD_RECEIVER_ACTION and the EXTRA_ constants.
        Intent clickIntent = new Intent(BrowserApplication.getInstance(), DownloadNotifiClickReveiver.class);
        clickIntent.setAction("com.lorlenix.browser.download.DownloadNotifiClickReveiver");
        clickIntent.putExtra("download_id", task.getId());
        clickIntent.putExtra("download_status", task.getStatus());
        clickIntent.putExtra("download_reason", task.getReason());

        // The request code is the task id, so each task gets its own PendingIntent. The extras
        // record status and reason only as of the last show; update does not rebind them.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(BrowserApplication.getInstance(), task.getId(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Only the right-hand icon sends this broadcast. Tapping the body uses the content intent
        // instead.
        remoteViews.setOnClickPendingIntent(R.id.icon_right, pendingIntent);

    }

    /**
     * 将当前任务缓存的Notification获取
     */
    private Notification getNotification(DownloadInfo task) {
        // Built once per task id with the small icon and the title. Later calls return the same
        // object, and the bind steps overwrite its fields.
        Notification notification = notificationCache.get(String.valueOf(task.getId()));
        if (notification != null) {
            return notification;
        }

        notification = createBuilder()
                .setSmallIcon(R.mipmap.ic_launcher_browser)
                .setContentText(task.getTitle())
                .build();

        notificationCache.put(String.valueOf(task.getId()), notification);
        return notification;

    }

    /**
     * 更新单个任务的通知栏
     */
    private void updateTaskNotification(DownloadInfo task) {
        // The right icon, file name, flags and both intents keep the values from the last
        // showTaskNotification call.
        RemoteViews remoteViews = getRemoteViews(task);
        Notification notification = getNotification(task);
        bindProgress(task, remoteViews);
        bindFileSize(task, remoteViews);
        bindSpeed(task, remoteViews);
        setContentView(notification, remoteViews);
        postNotification(task, notification);
    }

    private void bindIcon(DownloadInfo task, RemoteViews remoteViews) {
        remoteViews.setImageViewResource(R.id.icon_left, FileIconUtils.getFileIcon(task.getLocalPath()));
    }

    private void bindSpeed(DownloadInfo task, RemoteViews remoteViews) {
        // A successful task shows no speed or status text.
        if (task.getStatus() == 8) {
            remoteViews.setTextViewText(R.id.file_speed, null);
        } else {
            remoteViews.setTextViewText(R.id.file_speed, DownloadNotificationManager.getInstance().getStatusText(task));
        }
    }

    private void bindProgress(DownloadInfo task, RemoteViews remoteViews) {
        boolean isUnknownFileSize = DownloadNotificationManager.getInstance().isNothingDownloaded(task);
        // When the size is unknown, the progress bar is not touched and keeps whatever state it
        // had.
        if (isUnknownFileSize) return;

        remoteViews.setProgressBar(R.id.file_progress, task.getTotalSize(), task.getProgress(), false);
    }

    private void bindContentIntent(DownloadInfo task, Notification notification) {
        Intent intent;
        // A successful task opens its file. Any other task opens DownloadActivity.
        if (task.getStatus() == 8) {
            intent = IntentUtils.openFile(task.getLocalPath());
        } else {
            intent = new Intent(BrowserApplication.getInstance(), DownloadActivity.class);
        }

        // NEW_TASK is needed because the PendingIntent starts the activity from outside any
        // activity. The read grant lets the opening app read the file URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Uses the task id as request code with FLAG_CANCEL_CURRENT, so each bind replaces that
        // task's content intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(BrowserApplication.getInstance(), task.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = pendingIntent;
    }

    /**
     * 绑定右侧图标
     */
    private void bindRightIcon(DownloadInfo task, RemoteViews remoteViews) {
        // Uses the notification drawables, not the ones used in the download list.
        int drawableId = DownloadNotificationManager.getInstance().getImageResId(task, DownloadNotificationManager.getInstance().getNotifiImageMap());

        // -2 is ERROR_CODE_INVALID, which is returned for successful tasks. The transparent color
        // hides the right icon.
        if(drawableId==-2) {
            remoteViews.setImageViewResource(R.id.icon_right, android.R.color.transparent);
        }else {
            remoteViews.setImageViewResource(R.id.icon_right, drawableId);
        }
    }

    /**
     * Drops cached objects without cancelling the posted notification, so the next show for the
     * task builds new RemoteViews and a new Notification. Tasks with no entry are skipped.
     */
    public void removeCachedViews(List<DownloadInfo> tasks) {
        for (DownloadInfo task : tasks) {
            String key = String.valueOf(task.getId());
            if (remoteViewsCache != null && remoteViewsCache.containsKey(key)) {
                remoteViewsCache.remove(key);
            }
            if (notificationCache != null && notificationCache.containsKey(key)) {
                notificationCache.remove(key);
            }

        }

    }


    /**
     * Running tasks get FLAG_NO_CLEAR only, so the user cannot swipe them away. Every other status
     * gets FLAG_AUTO_CANCEL, so a tap dismisses the notification.
     */
    private int getFlags(DownloadInfo task) {
        int downloadStatus = task.getStatus();
        int notificationFlags = Notification.FLAG_AUTO_CANCEL;
        if (downloadStatus == 2) {
            notificationFlags = Notification.FLAG_NO_CLEAR;
        }

        return notificationFlags;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String channelId, String channelName, int importance) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        // Vibration is turned off for the channel.
        notificationChannel.enableVibration(false);
        notificationChannel.setVibrationPattern(new long[]{0});
        NotificationManager notificationManager = (NotificationManager) BrowserApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * 取消单个任务的通知栏
     */
    private void cancelNotification(DownloadInfo task) {
        // Must use the same id mapping as postNotification, or the wrong notification would be
        // cancelled.
        int notificationId = toNotificationId(task.getId());
        notificationManager.cancel(notificationId);
        // 清理缓存
        String taskId = String.valueOf(task.getId());
        // Clearing both caches means a later show for this task starts from new objects.
        remoteViewsCache.remove(taskId);
        notificationCache.remove(taskId);
    }

    /**
     * Otherwise shows "current" over "total". For example, 512 KB of 2 MB fills download_progress
     * with the two formatted sizes, and an unknown total is replaced by
     * download_unknown_total_size.
     */
    private void bindFileSize(DownloadInfo task, RemoteViews remoteViews) {
        if (task.getStatus() == 8) {
            remoteViews.setTextViewText(R.id.file_size, DownloadNotificationManager.getInstance().getResources().getString(R.string.download_notifi_successful));
        } else {
            final Resources resources = DownloadNotificationManager.getInstance().getResources();
            String total = FileNameValidator.formatFileSize(task.getTotalSize());
            String current = FileNameValidator.formatFileSize(task.getProgress());
            if (DownloadNotificationManager.getInstance().isNothingDownloaded(task)) {
                total = resources.getString(R.string.download_unknown_total_size);
            }
            remoteViews.setTextViewText(R.id.file_size, resources.getString(R.string.download_progress, current, total));
        }
    }

    private void setIcon(Notification notification) {
        notification.icon = R.mipmap.ic_launcher_browser;
    }

    private void setContentView(Notification notification, RemoteViews remoteViews) {
        notification.contentView = remoteViews;
    }

    private void postNotification(DownloadInfo task, Notification notification) {
        int notificationId = toNotificationId(task.getId());
        try {
            // Any exception from notify is swallowed, so a failed post leaves no trace.
            notificationManager.notify(notificationId , notification);
        } catch (Exception e) {

        }
    }

    private int toNotificationId(int taskId) {
        // Offsets the task id by 100, so task 5 posts as notification 105. toTaskId reverses this.
        return taskId + 100;
    }

    private int toTaskId(int notificationId) {
        return notificationId - 100;
    }

}
