package lib.download.task.api;

import com.lorlenix.download.core.DownloadInfo;

import java.util.List;

/** Hears DownloadController's task changes (the download helper, the notifications). */
public interface TaskListener {
    void onStatusChanged(List<DownloadInfo> tasks);

    void onDeleted(List<DownloadInfo> tasks);

    void onProgressUpdated(List<DownloadInfo> tasks);
}
