/*
 * Shared constants for the download package: the broadcast action and extra keys for notification
 * clicks, keys into the start, pause and retry image maps, pause reasons handed to the download
 * controller, sentinel values, and path prefixes used to choose storage error messages.
 */
package com.xp.browser.extended.download;

public class DownloadConstants {

    public static final String FILE_SUFFIX_REGEX = "\\.+.*";
    /**
     * DownloadNotifiClickReveiver and cancelDownloadNotifications pass this as the pause reason
     * when they stop a running task.
     */
    public static final int REASON_USER_CANCELED = 20001;
    /**
     * isPausedByUser counts a status-4 task as paused by the user only when its reason equals this
     * value.
     */
    public static final int REASON_PAUSED = 20002;
    public static final int NOTIFY_FLAG_COUNT = 17;
    public static final int STATE_NONE = 0;
    public static final int STATE_FIRST = 1;
    public static final int STATE_SECOND = 2;
    public static final String EMPTY_TEXT = "";
    public static final int ZERO_VALUE = 0;
    public static final boolean FLAG_DISABLED = false;
    public static final String DATE_FORMAT_SHORT = "MM.dd";
    public static final String DATE_FORMAT_LONG = "yyyy.MM.dd";
    /**
     * DownloadNotifiClickReveiver ignores any broadcast with a different action, so this value
     * must equal the literal that bindClickIntent sets.
     */
    public static final String DOWNLOAD_RECEIVER_ACTION = "com.lorlenix.browser.download.DownloadNotifiClickReveiver";
    /**
     * bindClickIntent writes these three keys as string literals, so a rename here must be made
     * there as well.
     */
    public static final String EXTRA_DOWNLOAD_ID = "download_id";
    public static final String EXTRA_DOWNLOAD_STATUS = "download_status";
    public static final String EXTRA_DOWNLOAD_REASON = "download_reason";
    public static final String IMAGE_START_KEY = "image_start";
    public static final String IMAGE_PAUSE_KEY = "image_pause";
    public static final String IMAGE_RETRY_KEY = "image_retry";
    /**
     * getImageResId returns this for successful tasks, and bindRightIcon tests for the same value,
     * -2, to show a transparent icon.
     */
    public static final int ERROR_CODE_INVALID = -2;
    public static final int MAX_PERCENT = 100;
    /**
     * This is the default when an extra is missing, and onReceive then does nothing.
     */
    public static final int INVALID_ID = -1;
    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String EXTRA_IS_IMAGE = "isImage";
    public static final String QUERY_SEPARATOR = "?";
    public static final String PATH_SEPARATOR = "/";
    public static final String JPG_SUFFIX = ".jpg";
    /**
     * getStorageErrorResId matches paths against these prefixes to pick the internal or external
     * storage message.
     */
    public static final String SDCARD0_PATH = "/storage/sdcard0";
    public static final String SDCARD1_PATH = "/storage/sdcard1";
    public static final String DOT = ".";
}
