/*
 * Holds one download's state as package-visible fields that DownloadTaskManager and the batchers
 * write directly, with getters for other callers. A task built from a DownloadRequest keeps id
 * INVALID until DownloadDatabase.insertTask assigns the row id.
 */
package com.lorlenix.download.core;

import com.lorlenix.download.core.model.DownloadItem;

import org.json.JSONObject;

import lib.download.base.request.DownloadRequest;

public final class DownloadInfo implements DownloadItem {

    protected int id = INVALID;
    protected int totalSize = INVALID;
    protected int progress = 0;
    /**
     * New tasks start at status 1; DownloadTaskManager treats 8 as completed.
     */
    protected int status = 1;
    protected int reason = INVALID;
    /**
     * DownloadTaskManager.updateProgress stores the speed value here; it is neither read from nor
     * written to the database.
     */
    protected int priority;
    protected boolean allowMobileNet = false;
    protected String localPath = "";
    protected String title = "";
    protected String url = "";
    protected long succeedTime = 0;
    protected JSONObject extraInfo;

    public static final int INVALID = -1;

    private static final String TEMP_SUFFIX = ".TEMP";

    DownloadInfo() {
    }

    public int getId() {
        return id;
    }


    public String getLocalPath() {
        return localPath;
    }

    public String getTempPath() {
        // For example, "/sdcard/a.apk" gives "/sdcard/a.apk.TEMP".
        return localPath + TEMP_SUFFIX;
    }

    public int getProgress() {
        // Clamps progress to totalSize when the size is known: a total of 100 and progress of 120
        // give 100; a total of -1 or 0 returns progress as stored.
        int size = totalSize;
        if (size > 0) {
            int progress_t = progress;
            return size > progress_t ? progress_t : size;
        } else {
            return progress;
        }
    }

    public int getReason() {
        return reason;
    }

    public int getPriority() {
        return priority;
    }

    public int getStatus() {
        return status;
    }

    public long getSucceedTime() {
        return succeedTime;
    }


    public String getTitle() {
        return title;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowMobileNet() {
        return allowMobileNet;
    }

    @Override
    public String toString() {
        return "DownloadInfo [mDownId=" + id + ", mTotal=" + totalSize + ", mProgress="
            + progress + ", mStatus=" + status + ", mReason="
            + reason + ", mIsAllowMobileNet=" + allowMobileNet + ", mLocalPath="
            + localPath + ", mTitle=" + title + ", mUrl=" + url + ", mSucceedTime="
            + succeedTime + "]";
    }

    public String getExtra(String name) {
        if (extraInfo == null)
            return null;

        // optString yields an empty string, not null, for a key the object lacks.
        return extraInfo.optString(name);
    }

    public DownloadInfo(DownloadRequest request) {
        url = request.getUrl();
        title = request.getTitle();
        allowMobileNet = request.isAllowMobileNet();
        // Trimmed before DownloadTaskManager compares it with other task paths in isPathUsed.
        localPath = request.getLocalPath().trim();
        extraInfo = request.getExtraInfo();
    }
}
