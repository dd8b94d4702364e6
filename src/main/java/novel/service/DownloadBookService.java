package novel.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.hwangjr.rxbus.RxBus;
import com.x.mvp.BaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import novel.data.local.db.ChapterCacheDb;
import novel.di.NovelAppComponent;
import novel.entity.ChapterRange;
import novel.entity.DownloadQueue;
import novel.manager.DownloadNotifier;

import service.api.BookObservableApi;
import service.entity.Chapter;
import service.entity.ChapterList;

/**
 * Downloads the chapters of the queued books, one queue after the other, into the chapter cache,
 * so they read without the network. Progress goes out on the bus as ChapterRange (title = book id)
 * and DownloadQueue events; a notification tells when a book is done.
 */
public class DownloadBookService extends Service {
    private static final List<DownloadQueue> downloadQueues = new ArrayList<>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static volatile boolean stopped;
    private final DownloadBinder binder = new DownloadBinder();

    public class DownloadBinder extends Binder {
        public DownloadBookService getService() {
            return DownloadBookService.this;
        }
    }

    public static void start(Context context, Intent intent) {
        context.startService(intent);
    }

    public static void startService(Context context, Intent intent) {
        context.startService(intent);
    }

    public static List<DownloadQueue> getDownloadQueues() {
        synchronized (downloadQueues) {
            return new ArrayList<>(downloadQueues);
        }
    }

    /** Queues a book's chapters; a book already queued and unfinished is not queued twice. */
    public static void addDownload(DownloadQueue queue) {
        synchronized (downloadQueues) {
            for (DownloadQueue q : downloadQueues) {
                if (q.bookId.equals(queue.bookId) && !q.isFinish) {
                    return;
                }
            }
            downloadQueues.add(queue);
        }
        stopped = false;
        RxBus.get().post(queue);
        worker.execute(() -> download(queue));
    }

    /** Stops every download; queues stay listed as stopped. */
    public static void stopDownloads() {
        stopped = true;
        synchronized (downloadQueues) {
            for (DownloadQueue q : downloadQueues) {
                if (!q.isFinish) {
                    q.isCancel = true;
                    q.stoping = DownloadQueue.STOPED;
                }
            }
        }
    }

    /** cancel true pauses a queue, false runs it again from where it stopped. */
    public void updateQueue(DownloadQueue queue, boolean cancel) {
        queue.isCancel = cancel;
        if (cancel) {
            queue.stoping = DownloadQueue.STOPING;
        } else {
            queue.stoping = DownloadQueue.WAITING;
            stopped = false;
            worker.execute(() -> download(queue));
        }
        RxBus.get().post(queue);
    }

    static BookObservableApi api() {
        return ((NovelAppComponent) BaseApp.getAppComponent()).getApi();
    }

    /**
     * Fetches the queue's chapters start..end (1-based in its list) that the cache lacks. A chapter
     * that fails is left for a later run; the queue ends as finished when all are cached.
     */
    static void download(DownloadQueue queue) {
        if (queue.isCancel || queue.isFinish || queue.list == null) {
            return;
        }
        queue.stoping = DownloadQueue.RUN;
        queue.isStartDownload = true;
        int failed = 0;
        for (int i = Math.max(1, queue.start); i <= queue.end && i <= queue.list.size(); i++) {
            if (stopped || queue.isCancel) {
                queue.stoping = DownloadQueue.STOPED;
                RxBus.get().post(queue);
                return;
            }
            ChapterList.BookChapter chapter = queue.list.get(i - 1);
            if (ChapterCacheDb.getInstance().getChapter(queue.bookId, chapter.title) == null) {
                try {
                    Chapter body = api().getChapter(chapter.link).toBlocking().first();
                    ChapterCacheDb.getInstance().saveChapter(queue.bookId, chapter.title, body.body);
                } catch (RuntimeException e) {
                    failed++;
                }
            }
            queue.pregress = i;
            RxBus.get().post(new ChapterRange(queue.bookId, i, queue.end, true));
        }
        queue.stoping = DownloadQueue.STOPED;
        queue.isFinish = failed == 0;
        queue.isDownCache = queue.isFinish;
        RxBus.get().post(queue);
        new DownloadNotifier(BaseApp.getApplication()).notifyDownload(queue.title,
                failed == 0 ? "下载完成" : failed + "章下载失败", queue.bookId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
