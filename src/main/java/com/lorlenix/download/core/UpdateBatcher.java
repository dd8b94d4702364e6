package com.lorlenix.download.core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Collects changed DownloadInfo objects and writes their fields in one transaction about a second
 * after the first one of a batch arrives.
 */
public class UpdateBatcher extends DelayedTask {

    private static final int DELAY_MS = 1000;
    private Set<DownloadInfo> pendingTasks;
    private SQLiteOpenHelper dbHelper;

    public UpdateBatcher(SQLiteOpenHelper sqLiteOpenHelper) {
        this.dbHelper = sqLiteOpenHelper;
        pendingTasks = new HashSet<>();
    }

    private boolean flushUpdates() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            Iterator<DownloadInfo> itor = pendingTasks.iterator();
            while (itor.hasNext()) {
                DownloadInfo task = itor.next();
                ContentValues values = new ContentValues();
                values.put("total_size", task.totalSize);
                values.put("bytes_so_far", task.progress);
                values.put("status", task.status);
                values.put("reason", task.reason);
                values.put("allow_by_mobile_net", task.allowMobileNet ? 1 : 0);
                // succeed_timestamp is written only for status 8, the status DownloadTaskManager
                // treats as completed.
                if (task.status == 8) {
                    values.put("succeed_timestamp", task.succeedTime);
                }
                db.update("download_info", values, "_id = ?", new String[] { task.id + "" });
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                db.endTransaction();
                db.close();
            } catch (Exception e) {
            }
        }
        return true;
    }

    public void enqueue(DownloadInfo task) {
        // Only the first entry of a batch schedules (or the first after a failed flush). Later
        // enqueues do not push the deadline back, unlike DeleteBatcher.
        if (!isPending()) {
            schedule(DELAY_MS);
        }
        // DownloadInfo does not override equals, so each object is held once by identity. Its
        // fields are read at flush time, so later changes are included.
        pendingTasks.add(task);
    }

    public void dequeue(DownloadInfo task) {
        pendingTasks.remove(task);
        // Stops the timer once nothing is left to write.
        if (pendingTasks.size() == 0) {
            cancel();
        }
    }

    @Override
    protected void execute() {
        if (pendingTasks.size() == 0) {
            return;
        }
        // flush to database
        // Cleared only when the transaction committed, so failed updates are retried on the next
        // flush.
        if (flushUpdates()) {
            pendingTasks.clear();
        }
    }
}
