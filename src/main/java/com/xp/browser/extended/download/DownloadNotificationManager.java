package com.xp.browser.extended.download;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;

import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.utils.FileNameValidator;
import com.xp.browser.utils.Logger;

import lib.download.task.api.DownloadController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
     * Created when the class loads, so getInstance never returns null.
     */
    private static DownloadNotificationManager INSTANCE = new DownloadNotificationManager();

    private DownloadNotificationManager() {
    }

    public static DownloadNotificationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Matches pending tasks whose reason is 2 (see isPausedForNetwork), and running tasks not
     * allowed on mobile data. Paused, successful and failed tasks never match.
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
     * Cancels every notification this app has posted, not only the download ones.
     */
    private void cancelAllNotifications() {
        NotificationManager mgr = (NotificationManager) BrowserApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancelAll();
    }

    /**
     * Pauses every pending or running task with REASON_USER_CANCELED, so none of them will later
     * appear in getPausedTasks.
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
        // A total size of 0 or below, such as an unknown length, counts as nothing downloaded.
        return task.getTotalSize() <= ZERO_VALUE;
    }


    public Resources getResources2() {
        return BrowserApplication.getInstance().getResources();
    }

    /**
     * Returns a new map on each call. getImageResId needs all three keys in it.
     */
    public Map<String, Integer> getDownloadImageMap() {
        Map<String, Integer> resIds = new HashMap<String, Integer>();
        resIds.put(IMAGE_START_KEY, R.drawable.down_start);
        resIds.put(IMAGE_PAUSE_KEY, R.drawable.down_pause);
        resIds.put(IMAGE_RETRY_KEY, R.drawable.down_retry);
        return resIds;
    }

    /**
     * Keeps only status 4 with REASON_PAUSED. Tasks paused with REASON_USER_CANCELED are left out.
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
     * A pending task with reason 2 reads as paused, and any other pending task as waiting. A
     * failed task with reason 1005 gets the storage-full text. Unknown statuses give EMPTY_TEXT.
     */
    public String getStatusText(DownloadInfo task) {
        Resources res = getInstance().getResources2();
        String text = EMPTY_TEXT;
        switch (task.getStatus()) {
            case 1:
                if (isPausedForNetwork(task)) {
                    text = res.getString(R.string.download_status_pause);
                } else {
                    text = res.getString(R.string.download_status_wait);
                }
                break;
            case 2:
                text = res.getString(R.string.download_speed, FileNameValidator.formatSize(task.getPriority()));
                break;
            case 4:
                text = res.getString(R.string.download_status_pause);
                break;
            case 8:
                text = res.getString(R.string.download_notifi_successful);
                break;
            case 16:
                switch (task.getReason()) {
                    case 1005:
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

    public Map<String, Integer> getNotifiImageMap() {
        Map<String, Integer> resIds = new HashMap<String, Integer>();
        resIds.put(IMAGE_START_KEY, R.drawable.notifi_down_start);
        resIds.put(IMAGE_PAUSE_KEY, R.drawable.notifi_down_pause);
        resIds.put(IMAGE_RETRY_KEY, R.drawable.notifi_down_retry);
        return resIds;
    }

    /**
     * Only the reason is tested, not the status, so callers pair this with status 1.
     */
    public boolean isPausedForNetwork(DownloadInfo task) {
        return 2 == task.getReason();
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

    /**
     * True only for pending (1) or running (2).
     */
    private boolean isActiveTask(DownloadInfo task) {
        boolean isPending = 1 == task.getStatus();
        boolean isRunning = 2 == task.getStatus();
        Logger.verbose(TAG, "POR:" + isPending + "|" + isRunning);
        return isPending || isRunning;
    }

    /**
     * Tasks are paused first, then every app notification is removed.
     */
    public void clearDownloadNotifications() {
        cancelDownloadNotifications();
        cancelAllNotifications();
    }

    /**
     * Status 8 returns ERROR_CODE_INVALID (-2) and any unlisted status returns 0, so callers must
     * check for both. The other cases unbox a map value, so a missing key throws
     * NullPointerException.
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

    /**
     * Static, so declaring it after its users is fine.
     */
    private static final String TAG = "GNDOWNLOAD";
}
