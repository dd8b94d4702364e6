package com.lorlenix.download.core;

/**
 * Hears DownloadTaskManager's task events: 1 started again, 2 created or status changed, 3 progress,
 * 4 deleted.
 */
public interface TaskEventListener extends Disposable {
    void onTaskEvent(DownloadInfo task, int event);
}
