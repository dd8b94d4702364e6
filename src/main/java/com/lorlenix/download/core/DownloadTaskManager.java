/*
 * Keeps every known download in memory, split into a completed list (status 8) and an active list
 * (all other statuses), plus an id map, and keeps that state in step with DownloadDatabase. The
 * constructor loads all rows and then resets status 2 tasks to 1, so that order matters. Each
 * change goes through persist, which queues a batched database update, and is then reported to the
 * TaskEventListener: 1 for restart or resume, 2 for creation or status change, 3 for progress, 4
 * for deletion.
 */
package com.lorlenix.download.core;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.download.base.request.DownloadRequest;

@SuppressLint("UseSparseArrays")
public class DownloadTaskManager implements Disposable {
    private List<DownloadInfo> activeTasks;
    private List<DownloadInfo> completedTasks;
    private Map<Integer, DownloadInfo> tasksById;
    private DownloadDatabase database;
    private Context context;
    private TaskEventListener listener;

    public DownloadTaskManager(Context context, TaskEventListener listener) {
        this.context = context;
        this.listener = listener;

        // pending tasks
        activeTasks = new ArrayList<>();
        // successful tasks
        completedTasks = new ArrayList<>();
        // Holds the tasks of both lists keyed by row id; loadTasks, createTask and removeFromLists
        // keep it in step.
        tasksById = new HashMap<>();

        // database initialize
        database = new DownloadDatabase(this.context);
        // restore the data
        loadTasks();

        // new instance mean app is begin running.
        resumeInterrupted();
    }

    private void resumeInterrupted() {
        // Changing 2 to 1 leaves the task in activeTasks, so the index stays valid while looping;
        // each reset is persisted and reported with reason -1.
        for (int i = 0; i < activeTasks.size(); i++) {
            DownloadInfo task = activeTasks.get(i);
            if (task.getStatus() == 2) {
                updateStatus(task, 1, -1);
            }
        }
    }

    private void loadTasks() {
        List<DownloadInfo> all = database.loadAll();
        if (all == null || all.size() == 0)
            return;

        for (int i = 0; i < all.size(); i++) {
            DownloadInfo task = all.get(i);
            tasksById.put(task.getId(), task);

            if (task.getStatus() == 8)
                completedTasks.add(task);
            else
                activeTasks.add(task);
        }
    }

    public void pauseAll(int reason) {
        setActiveStatus(1, reason);
    }

    public boolean isPathUsed(String path) {
        List<DownloadInfo> tasks = getAllTasks();
        for(DownloadInfo task : tasks){
            // Compared case-insensitively against every task, completed ones included, before
            // checking the file system.
            if(task.getLocalPath().equalsIgnoreCase(path)){
                return true;
            }
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    public DownloadInfo findActiveTask(int id) {
        DownloadInfo task = tasksById.get(id);
        if (null == task)
            return null;
        if (task.getStatus() == 8)
            return null;
        return task;
    }

    public List<DownloadInfo> getRunningTasks() {
        List<DownloadInfo> runningTasks = new ArrayList<>();
        for (int i = 0; i < activeTasks.size(); i++) {
            DownloadInfo task = activeTasks.get(i);
            if (task.getStatus() == 1) {
                runningTasks.add(activeTasks.get(i));
            }
        }
        return runningTasks;
    }

    /**
     * Returns a new list, so callers can add or remove without touching activeTasks; the
     * DownloadInfo objects themselves are shared.
     */
    public List<DownloadInfo> getActiveTasks() {
        List<DownloadInfo> all = new ArrayList<>();
        all.addAll(activeTasks);
        return all;
    }

    public DownloadInfo getFirstRunningTask() {
        for (int i = 0; i < activeTasks.size(); i++) {
            DownloadInfo task = activeTasks.get(i);
            if (task.getStatus() == 1) {
                return task;
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        database.onDestroy();
        listener.onDestroy();
    }

    public void stopAll() {
        setActiveStatus(4, -1);
    }

    private void setActiveStatus(int status, int reason){
        // A task qualifies when its current status is 1 or 2, so stopAll sets such tasks to 4 and
        // pauseAll sets them to 1 with the given reason; updateStatus skips any task already at
        // that status and reason.
        for(int i = 0; i < activeTasks.size(); i++){
            DownloadInfo update = activeTasks.get(i);
            if (isActive(update, status)) {
                // store persistent
                updateStatus(update, status, reason);
            }
        }
    }

    private void persist(DownloadInfo info) {
        database.queueUpdate(info);
    }

    public List<DownloadInfo> getCompletedTasks() {
        List<DownloadInfo> ret = new ArrayList<>();
        ret.addAll(completedTasks);
        return ret;
    }

    private void removeFromLists(DownloadInfo info) {
        completedTasks.remove(info);
        activeTasks.remove(info);
        int id = info.getId();
        tasksById.remove(id);
    }

    /**
     * Must run before task.status is overwritten, since it compares the old status with the new
     * one. Leaving 8 moves the task back to activeTasks and sets succeedTime to -1. Reaching 8
     * moves it to completedTasks and stamps the current time. Other transitions keep it where it
     * is.
     */
    private void moveToList(DownloadInfo info, int newStatus) {
        if (info.getStatus() == 8 && newStatus != 8) {
            // remove from completed
            completedTasks.remove(info);
            activeTasks.add(info);
            info.succeedTime = -1;
        } else if (newStatus == 8 && info.getStatus() != 8) {
            // remove from active
            activeTasks.remove(info);
            completedTasks.add(info);
            info.succeedTime = System.currentTimeMillis();
        }
    }

    private void deleteRecord(DownloadInfo info) {
        // The pending update is dropped because the row is about to be deleted; if it was the only
        // one queued, UpdateBatcher cancels its timer too.
        database.cancelUpdate(info);
        database.scheduleDelete(info.getId());
    }

    private void resolveFileName(DownloadInfo info) {
        String originPath = info.getLocalPath();
        String currentPath = originPath;
        int index = 1;
        String subPath = "";

        // Tries "/d/a.apk", then "/d/a(1).apk", "/d/a(2).apk" and so on until isPathUsed is false.
        // The title gets the same suffix, so "a.apk" becomes "a(2).apk", and stays unchanged when
        // the first path is free.
        while (isPathUsed(currentPath)) {
            // increase the number of trial.
            subPath = "("+ index +")";
            currentPath = insertSuffix(originPath, subPath);
            index++;
        }
        info.localPath = currentPath;
        info.title = insertSuffix(info.getTitle(), subPath);
    }

    public void restartTask(DownloadInfo task) {
        // The reset to 0 is persisted before listeners hear event 1.
        task.progress = 0;
        persist(task);
        listener.onTaskEvent(task, 1);
    }

    private boolean isActive(DownloadInfo task, int status) {
        int current = task.getStatus();
        return current == 1 || current == 2;
    }

    // 创建一个新任务.
    public DownloadInfo createTask(DownloadRequest request) {
        DownloadInfo info = new DownloadInfo(request);
        resolveFileName(info);
        int id = database.insertTask(info);
        // On a failed insert nothing is cached and no event is sent.
        if (id == -1) {
            return null;
        }
        // cache to memory
        tasksById.put(info.getId(), info);
        activeTasks.add(info);

        listener.onTaskEvent(info, 2);
        return info;
    }

    public DownloadInfo getTask(int taskId) {
        return tasksById.get(taskId);
    }

    public List<DownloadInfo> getAllTasks() {
        List<DownloadInfo> ret = new ArrayList<>();
        ret.addAll(activeTasks);
        ret.addAll(completedTasks);
        return ret;
    }

    private String insertSuffix(String oldPath, String suffix) {
        if (oldPath.contains(".")) {
            // Splits at the last dot, so "a.tar.gz" with "(1)" becomes "a.tar(1).gz"; a name
            // without a dot gets the suffix at the end.
            int suffixIndex = oldPath.lastIndexOf(".");
            String pathWithoutExtension = oldPath.substring(0, suffixIndex);
            String extension = oldPath.substring(suffixIndex);
            return pathWithoutExtension + suffix + extension;
        } else {
            return oldPath + suffix;
        }
    }

    public void resumeTask(DownloadInfo task) {
        persist(task);
        listener.onTaskEvent(task, 1);
    }

    // 更新任务状态.
    public void updateStatus(DownloadInfo task, int status, int reason) {
        int currentStatus = task.getStatus();
        int currentReason = task.getReason();
        // Unchanged status and reason mean no persist and no event.
        if (currentStatus == status && currentReason == reason) {
            return;
        }

        // move to another list
        moveToList(task, status);

        task.status = status;
        task.reason = reason;
        persist(task);
        listener.onTaskEvent(task, 2);
    }

    // 更新下载进度.
    public void updateProgress(DownloadInfo task, int totalSize, int progress, int speed) {
        // Called for each progress report; persist only queues the task, and UpdateBatcher writes
        // every queued change together about one second after the first enqueue of a batch.
        task.totalSize = totalSize;
        task.progress = progress;
        task.priority = speed;
        persist(task);
        listener.onTaskEvent(task, 3);
    }

    public DownloadInfo findByUrl(String url) {
        List<DownloadInfo> tasks = getAllTasks();
        // Both sides are trimmed; the first match wins, with active tasks checked before completed
        // ones.
        for (DownloadInfo task : tasks) {
            String subUrl = url.trim();
            String taskUrl = task.getUrl().trim();
            if (subUrl.equals(taskUrl)) {
                return task;
            }
        }
        return null;
    }

    public void setAllowMobile(DownloadInfo task, boolean allowed) {
        task.allowMobileNet = allowed;
        persist(task);
    }

    public void deleteTask(DownloadInfo task) {
        removeFromLists(task);
        deleteRecord(task);
        listener.onTaskEvent(task, 4);
    }
}
