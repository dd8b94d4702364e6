/*
 * Collects row ids and deletes them from the download_info table in one transaction, 80 ms after
 * the latest queueDelete, because each call restarts the DelayedTask timer. A set holds the ids,
 * so an id queued twice is deleted once.
 */
package com.lorlenix.download.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DeleteBatcher extends DelayedTask {
    private static final int DELAY_MS = 80;
    private Set<Integer> pendingIds;
    private SQLiteOpenHelper dbHelper;

    public DeleteBatcher(SQLiteOpenHelper sqLiteOpenHelper) {
        dbHelper = sqLiteOpenHelper;
        pendingIds = new HashSet<>();
    }

    private boolean flushDeletes() {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            Iterator<Integer> itor = pendingIds.iterator();
            while (itor.hasNext()) {
                int id = itor.next();
                // id + "" turns the id into the string form that selection arguments require.
                db.delete("download_info", "_id = ?", new String[] { id + "" });
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // If getWritableDatabase threw, db is still null and the resulting exception is caught
            // here; otherwise endTransaction commits only when setTransactionSuccessful ran, so
            // one failing delete rolls back the whole batch.
            try {
                db.endTransaction();
                db.close();
            } catch (Exception e) {
            }
        }
        return true;
    }

    public void queueDelete(int id) {
        pendingIds.add(id);

        // reschedule the delay
        schedule(DELAY_MS);
    }

    @Override
    protected void execute() {
        if (pendingIds.size() == 0) {
            return;
        }
        // flush to database
        // Cleared only when the transaction succeeded, so failed ids are retried on the next
        // flush.
        if (flushDeletes()) {
            pendingIds.clear();
        }
    }

}
