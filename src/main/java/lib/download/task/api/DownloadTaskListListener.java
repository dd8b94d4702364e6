package lib.download.task.api;

import com.lorlenix.download.core.DownloadInfo;

import java.util.List;

/** Hears DownloadController's list changes (the download list screen). */
public interface DownloadTaskListListener {
    void onDownloadListChanged(List<DownloadInfo> items);

    /** Some records were deleted and others remain. */
    void onDownloadsRemoved(List<DownloadInfo> items);

    /** The last records were deleted. */
    void onDownloadsCleared(List<DownloadInfo> items);
}
