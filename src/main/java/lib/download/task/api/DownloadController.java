/*
 * Runs the download queue. Public calls and network-state callbacks change records through
 * DownloadTaskManager and mostly end in schedule, which starts a Transfer on the pool for each
 * task it lets through, up to Options.maxTasks at once. Each Transfer posts progress and its end
 * to the main thread, where progress and finish apply them only while the transfers map still
 * holds that very object, so a stopped transfer's late results are dropped. Record changes return
 * through onTaskEvent and reach both listener lists on the main thread. init must run first: the
 * manager, pool and handler exist only after it.
 */
package lib.download.task.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorlenix.download.core.DownloadInfo;
import com.lorlenix.download.core.DownloadTaskManager;
import com.lorlenix.download.core.StateListener;
import com.lorlenix.download.core.SystemStateHolder;
import com.lorlenix.download.core.TaskEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.download.base.request.DownloadRequest;

/**
 * The browser's download engine. Records live in download_mgr_info.db through DownloadTaskManager;
 * each task is fetched over HTTP into its local path + ".TEMP" (resumed with a Range request) and
 * renamed when complete. Status: 1 pending, 2 running, 4 paused, 8 successful, 16 failed. Listeners
 * hear record changes on the main thread; the transfers run on a pool of Options.configure(n) threads.
 */
public class DownloadController implements TaskEventListener, StateListener {

    public static final class Options {
        /**
         * schedule reads this on every call, but the pool size is read only in init, so configure
         * changes the thread count only at the next init with a different application.
         */
        static int maxTasks = 3;

        public static void configure(int maxRunningTasks) {
            maxTasks = maxRunningTasks;
        }
    }

    /** Reason of a pending task held back for the network (DownloadNotificationManager reads 2). */
    public static final int REASON_WAIT_NETWORK = 2;
    /** Reason of a task failed on the local file (DownloadNotificationManager reads 1005). */
    public static final int REASON_STORAGE = 1005;

    private static final DownloadController INSTANCE = new DownloadController();
    /**
     * Minimum gap between progress posts of one transfer; copy measures speed over the bytes of
     * that gap.
     */
    private static final long PROGRESS_INTERVAL_MS = 500;

    private Context appContext;
    private DownloadTaskManager manager;
    private SystemStateHolder stateHolder;
    private ExecutorService executor;
    private Handler mainHandler;
    /**
     * Task id to its live Transfer. A task holds a slot only while its entry is here, and schedule
     * stops starting tasks once the map size reaches Options.maxTasks.
     */
    private final Map<Integer, Transfer> transfers = new HashMap<>();
    /** One per task: a stopped transfer finishes with the file before the next one starts on it. */
    private final Map<Integer, Object> fileLocks = new ConcurrentHashMap<>();
    /**
     * Copy-on-write lists, so a listener may add or remove itself during a callback without
     * disturbing the loops in notifyListeners.
     */
    private final List<TaskListener> taskListeners = new CopyOnWriteArrayList<>();
    private final List<DownloadTaskListListener> listListeners = new CopyOnWriteArrayList<>();

    private DownloadController() {
    }

    public static DownloadController getInstance() {
        return INSTANCE;
    }

    /** Opens the records and starts what was pending. Later calls with the same application do nothing. */
    public void init(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Identity check: a second call with the same application keeps the current pool, records
        // and handler.
        if (app == appContext) {
            return;
        }
        // Switching to another application: every live transfer is flagged cancelled and the old
        // pool takes no new work, while threads already copying stop at their next chunk.
        if (manager != null) {
            for (Integer id : new ArrayList<>(transfers.keySet())) {
                stopTransfer(id);
            }
            executor.shutdown();
        }
        appContext = app;
        mainHandler = new Handler(Looper.getMainLooper());
        // Math.max keeps at least one thread; with maxTasks 0 the pool has one thread, yet
        // schedule starts nothing, since transfers.size() >= 0 holds at once.
        executor = Executors.newFixedThreadPool(Math.max(1, Options.maxTasks));
        manager = new DownloadTaskManager(app, this);
        stateHolder = new SystemStateHolder(app, this);
        // Runs the first pass right away, so tasks the manager already reports start without a
        // further call.
        schedule();
    }

    public void addListener(TaskListener listener) {
        taskListeners.add(listener);
    }

    public void removeListener(TaskListener listener) {
        taskListeners.remove(listener);
    }

    public void addListener(DownloadTaskListListener listener) {
        listListeners.add(listener);
    }

    public void removeListener(DownloadTaskListListener listener) {
        listListeners.remove(listener);
    }

    /**
     * Takes a request. A URL already on record is not fetched again: the request's listener hears
     * exists = true with that record. Otherwise a record is created and queued.
     */
    public void enqueue(DownloadRequest request) {
        // Deduplication is by the exact URL string: a second request for it reuses the first
        // record whatever its status, and nothing is restarted or scheduled.
        DownloadInfo existing = manager.findByUrl(request.getUrl());
        DownloadRequest.Listener listener = request.getListener();
        if (existing != null) {
            if (listener != null) listener.onResult(true, existing);
            return;
        }
        DownloadInfo info = manager.createTask(request);
        // A null from createTask ends the call silently: the listener is not told and nothing is
        // scheduled.
        if (info == null) {
            return;
        }
        if (listener != null) listener.onResult(false, info);
        schedule();
    }

    public DownloadInfo getDownloadInfo(String url) {
        return manager.findByUrl(url);
    }

    public List<DownloadInfo> getAllDownloads() {
        return manager.getAllTasks();
    }

    public List<DownloadInfo> getDownloadingList() {
        return manager.getActiveTasks();
    }

    public List<DownloadInfo> getFinishedList() {
        return manager.getCompletedTasks();
    }

    /** Pauses a pending or running task: status 4 with the given reason. */
    public void pauseDownload(int id, int reason) {
        DownloadInfo info = manager.getTask(id);
        if (info == null || (info.getStatus() != 1 && info.getStatus() != 2)) {
            return;
        }
        // Stopped before the status write: the cancelled Transfer then posts no end, and an end it
        // already posted fails finish's identity check instead of overwriting status 4.
        stopTransfer(id);
        manager.updateStatus(info, 4, reason);
        // The freed slot goes to the next task schedule accepts.
        schedule();
    }

    /** The running task's tap in the download list: pauses it. */
    public void handleSucceeded(int id, int reason) {
        pauseDownload(id, reason);
    }

    /** Queues a paused or failed task again; the transfer goes on from the bytes already there. */
    public void resumeDownload(int id) {
        DownloadInfo info = manager.getTask(id);
        // Running and successful tasks are left alone; pending ones pass and are simply queued
        // again.
        if (info == null || info.getStatus() == 2 || info.getStatus() == 8) {
            return;
        }
        // Clears the earlier pause or failure reason together with the status.
        manager.updateStatus(info, 1, DownloadInfo.INVALID);
        manager.resumeTask(info);
        schedule();
    }

    public void resumeTask(int id) {
        resumeDownload(id);
    }

    public void startTask(int id) {
        resumeDownload(id);
    }

    public void setAllowMobileNet(DownloadInfo info, boolean allowed) {
        manager.setAllowMobile(info, allowed);
    }

    public void setMobileAllowed(DownloadInfo info, boolean allowed) {
        setAllowMobileNet(info, allowed);
    }

    /** Removes the record and the partial file; the finished file only when deleteFile is true. */
    public void deleteTask(int id, boolean deleteFile) {
        DownloadInfo info = manager.getTask(id);
        if (info == null) {
            return;
        }
        // Stopped before the record and files go, so its next read returns without posting an end
        // for the deleted id.
        stopTransfer(id);
        manager.deleteTask(info);
        new File(info.getTempPath()).delete();
        if (deleteFile) {
            new File(info.getLocalPath()).delete();
        }
        schedule();
    }

    public void deleteTask(int id) {
        deleteTask(id, false);
    }

    public void delete(int id) {
        deleteTask(id, false);
    }

    private void stopTransfer(int id) {
        // Removing the entry frees the slot in schedule and makes finish and progress ignore this
        // object; the flag only ends its read loop at the next chunk.
        Transfer transfer = transfers.remove(id);
        if (transfer != null) {
            transfer.cancelled = true;
        }
    }

    /** Starts pending tasks while fewer than Options' limit run and the network allows them. */
    private void schedule() {
        if (manager == null) {
            return;
        }
        for (DownloadInfo info : manager.getRunningTasks()) {
            // Returns rather than continues: once the slots are full, the remaining tasks are not
            // checked and keep their status.
            if (transfers.size() >= Options.maxTasks) {
                return;
            }
            // A task the network does not allow is set pending with REASON_WAIT_NETWORK and is
            // checked again at the next schedule.
            if (!stateHolder.canDownload(info.isAllowMobileNet())) {
                manager.updateStatus(info, 1, REASON_WAIT_NETWORK);
                continue;
            }
            Transfer transfer = new Transfer(info);
            transfers.put(info.getId(), transfer);
            // The record turns running before the job is queued, so listeners see status 2 while
            // the job still waits for a pool thread or its file lock.
            manager.updateStatus(info, 2, DownloadInfo.INVALID);
            executor.execute(transfer);
        }
    }

    @Override
    public void onStateChange(int state) {
        // Any other state reruns schedule, where canDownload is asked again for each candidate
        // task.
        if (state == 1003 || state == 1004) {
            // Iterates over a copy of the keys because stopTransfer removes entries from the map
            // being walked.
            for (Integer id : new ArrayList<>(transfers.keySet())) {
                stopTransfer(id);
            }
            manager.pauseAll(REASON_WAIT_NETWORK);
        } else {
            schedule();
        }
    }

    /** The listeners update views and notifications: they hear each change on the main thread. */
    @Override
    public void onTaskEvent(DownloadInfo task, int event) {
        // Computed on the calling thread before posting, so cleared reflects the records when the
        // event fired, not when the main thread runs the post.
        boolean cleared = manager.getAllTasks().isEmpty();
        mainHandler.post(() -> notifyListeners(task, event, cleared));
    }

    private void notifyListeners(DownloadInfo task, int event, boolean cleared) {
        // One list holding just the changed task, shared by every listener of this event.
        List<DownloadInfo> tasks = new ArrayList<>();
        tasks.add(task);
        for (TaskListener l : taskListeners) {
            // Event 4 goes to onDeleted and 3 to onProgressUpdated; every other event counts as a
            // status change.
            if (event == 4) {
                l.onDeleted(tasks);
            } else if (event == 3) {
                l.onProgressUpdated(tasks);
            } else {
                l.onStatusChanged(tasks);
            }
        }
        for (DownloadTaskListListener l : listListeners) {
            // A delete counts as cleared only when no record was left at event time, e.g. deleting
            // the only record gives onDownloadsCleared.
            if (event != 4) {
                l.onDownloadListChanged(tasks);
            } else if (cleared) {
                l.onDownloadsCleared(tasks);
            } else {
                l.onDownloadsRemoved(tasks);
            }
        }
    }

    @Override
    public void onDestroy() {
    }

    /** Main thread: the transfer's end, unless it was stopped meanwhile. */
    private void finish(Transfer transfer, int status, int reason) {
        // A transfer already removed, or replaced by a newer one for the same id, ends here
        // without touching the record or scheduling.
        if (transfers.get(transfer.id) != transfer) {
            return;
        }
        transfers.remove(transfer.id);
        DownloadInfo info = manager.getTask(transfer.id);
        if (info != null) {
            if (status == 8) {
                // Success writes the final sizes with speed 0 before the status, so the finished
                // record shows total equal to done.
                manager.updateProgress(info, transfer.total, transfer.done, 0);
            }
            manager.updateStatus(info, status, reason);
        }
        // Every end frees a slot, failures included, so the next task can start.
        schedule();
    }

    private void progress(Transfer transfer, int speed) {
        DownloadInfo info = manager.getTask(transfer.id);
        // The write is skipped for a stopped transfer, so a late progress post cannot overwrite a
        // paused or deleted record.
        if (transfers.get(transfer.id) == transfer && info != null) {
            manager.updateProgress(info, transfer.total, transfer.done, speed);
        }
    }

    /** One HTTP transfer of one task, on the pool. */
    private class Transfer implements Runnable {
        final int id;
        final String url;
        final File target;
        final File temp;
        /**
         * Set by stopTransfer on the caller's thread and read by the pool thread, hence volatile.
         */
        volatile boolean cancelled;
        int total;
        int done;

        Transfer(DownloadInfo info) {
            id = info.getId();
            url = info.getUrl();
            target = new File(info.getLocalPath());
            temp = new File(info.getTempPath());
            // Starts from the stored size; transfer replaces it once the response arrives.
            total = info.getTotalSize();
        }

        @Override
        public void run() {
            // computeIfAbsent on the ConcurrentHashMap hands every transfer of one id the same
            // lock object, so a new transfer waits here until a stopped one has closed the temp
            // file.
            synchronized (fileLocks.computeIfAbsent(id, k -> new Object())) {
                // A transfer stopped while waiting for the lock ends with no connection and posts
                // no end.
                if (!cancelled) {
                    transfer();
                }
            }
        }

        private void transfer() {
            HttpURLConnection conn = null;
            int status = 16;
            int reason = DownloadInfo.INVALID;
            try {
                // The temp file's length is the resume point; 0 when it is absent or empty, so no
                // Range header is sent.
                long have = temp.exists() ? temp.length() : 0;
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                if (have > 0) {
                    // Example: 1000 bytes on disk sends "bytes=1000-", asking for the rest.
                    conn.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = conn.getResponseCode();
                // The HTTP code becomes the failure reason itself: a 404 ends with status 16 and
                // reason 404, and the body is not read.
                if (code >= 400) {
                    reason = code;
                } else {
                    // Only 206 appends; a 200 means the server ignored the range, so done restarts
                    // at 0 and the temp file is rewritten from its start.
                    boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                    done = append ? (int) have : 0;
                    long length = conn.getContentLengthLong();
                    // The content length counts only the bytes still to come, so done is added:
                    // 1000 on disk plus a 206 length of 4000 gives total 5000. Without a length,
                    // total is DownloadInfo.INVALID.
                    total = length < 0 ? DownloadInfo.INVALID : (int) (length + done);
                    if (!copy(conn.getInputStream(), append)) {
                        // A stopped copy returns here; the finally block still disconnects, but
                        // the code posting finish is skipped.
                        return;
                    }
                    // Deleted first because File.renameTo can fail on some platforms when the
                    // destination exists.
                    if (target.exists()) {
                        target.delete();
                    }
                    if (temp.renameTo(target)) {
                        // The bytes actually written become the total, which also fills it when
                        // the length was unknown.
                        total = done;
                        status = 8;
                    } else {
                        reason = REASON_STORAGE;
                    }
                }
            } catch (LocalFileException e) {
                // Local open or write failures map to REASON_STORAGE; this subclass's handler has
                // to come before the IOException one.
                reason = REASON_STORAGE;
            } catch (IOException e) {
                // Network failures and timeouts (15 s connect, 30 s read) end with status 16 and
                // reason DownloadInfo.INVALID.
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // A stopped transfer posts no end; stopTransfer already freed its slot.
            if (!cancelled) {
                final int endStatus = status;
                final int endReason = reason;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish(Transfer.this, endStatus, endReason);
                    }
                });
            }
        }

        /** False when stopped on the way. */
        private boolean copy(InputStream in, boolean append) throws IOException {
            OutputStream out;
            try {
                out = new FileOutputStream(temp, append);
            } catch (IOException e) {
                // Rethrown as LocalFileException so transfer can tell local failures from network
                // errors.
                throw new LocalFileException();
            }
            try {
                byte[] buf = new byte[16 * 1024];
                long last = System.currentTimeMillis();
                int sinceLast = 0;
                for (int n; (n = in.read(buf)) > 0; ) {
                    // Checked after each read and before writing, so a stopped transfer adds no
                    // further bytes to the temp file.
                    if (cancelled) {
                        return false;
                    }
                    try {
                        out.write(buf, 0, n);
                    } catch (IOException e) {
                        throw new LocalFileException();
                    }
                    done += n;
                    sinceLast += n;
                    long now = System.currentTimeMillis();
                    if (now - last >= PROGRESS_INTERVAL_MS) {
                        // Bytes per second over the elapsed gap, multiplied as long: 300000 bytes
                        // in 600 ms gives 300000 × 1000 / 600 = 500000, and 3 MB × 1000 would
                        // already pass the int range.
                        final int speed = (int) (sinceLast * 1000L / (now - last));
                        last = now;
                        sinceLast = 0;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progress(Transfer.this, speed);
                            }
                        });
                    }
                }
                // Rechecked because a stop during the last read would otherwise report success.
                return !cancelled;
            } finally {
                // Both streams close on every path out of the loop, a stop or a write failure
                // included.
                out.close();
                in.close();
            }
        }
    }

    /**
     * Marks failures on the local temp file, as opposed to network errors.
     */
    private static class LocalFileException extends IOException {
    }
}
