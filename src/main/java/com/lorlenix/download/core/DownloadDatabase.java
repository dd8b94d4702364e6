/*
 * Owns the SQLite helper for the download_info table and the two batchers that write to it.
 * Inserts and full reads go straight to the database. Status and progress updates and deletions
 * are queued in UpdateBatcher and DeleteBatcher and written later in transactions; onDestroy
 * forces any queued batch out at once. Rows map to DownloadInfo fields by column name in readRow
 * and insertTask.
 */
package com.lorlenix.download.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadDatabase implements Disposable {
    public static final String DB_NAME = "download_mgr_info.db";
    private static final int DB_VERSION = 2;

    private UpdateBatcher updateBatcher;
    private DeleteBatcher deleteBatcher;
    private DownloadDbHelper dbHelper;

    protected DownloadDatabase(Context context){
        // db initialize
        dbHelper = new DownloadDbHelper(context, DB_NAME, null, DB_VERSION);
        updateBatcher = new UpdateBatcher(dbHelper);
        deleteBatcher = new DeleteBatcher(dbHelper);
    }

    public void scheduleDelete(int id) { deleteBatcher.queueDelete(id); }

    public void queueUpdate(DownloadInfo info) { updateBatcher.enqueue(info); }

    public void cancelUpdate(DownloadInfo info) { updateBatcher.dequeue(info); }

    @Override
    public void onDestroy() {
        // The update flush runs before the delete flush; runNow does nothing for a batcher with
        // nothing scheduled.
        updateBatcher.runNow();
        deleteBatcher.runNow();
    }

    /**
     * Returns an empty list when the table is empty or the read fails; rows come in the cursor's
     * order, since no sort order is requested.
     */
    public List<DownloadInfo> loadAll() {
        List<DownloadInfo> ret = new ArrayList<>();
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            c = db.query("download_info", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0) {
                for (int i = 0; i < c.getCount(); i++) {
                    c.moveToPosition(i);
                    DownloadInfo entry = readRow(c);
                    ret.add(entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                c.close();
                db.close();
            } catch (Exception e) {
            }
        }
        return ret;
    }

    private DownloadInfo readRow(Cursor cur) {
        DownloadInfo info = new DownloadInfo();
        info.id = cur.getInt(cur.getColumnIndex("_id"));
        info.totalSize = cur.getInt(cur.getColumnIndex("total_size"));
        info.progress = cur.getInt(cur.getColumnIndex("bytes_so_far"));
        info.status = cur.getInt(cur.getColumnIndex("status"));
        info.reason = cur.getInt(cur.getColumnIndex("reason"));
        info.localPath = cur.getString(cur.getColumnIndex("local_rui"));
        info.title = cur.getString(cur.getColumnIndex("title"));
        info.url = cur.getString(cur.getColumnIndex("uri"));
        info.succeedTime = cur.getLong(cur.getColumnIndex("succeed_timestamp"));
        // Stored as an integer, 1 meaning true; any other value reads as false.
        info.allowMobileNet = cur.getInt(cur.getColumnIndex("allow_by_mobile_net")) == 1 ? true : false;
        String jsonStr = cur.getString(cur.getColumnIndex("extra_info_json"));
        // Empty or unparsable JSON leaves extraInfo null, so getExtra then returns null.
        if(!TextUtils.isEmpty(jsonStr)){
            try {
                info.extraInfo = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    public int insertTask(DownloadInfo task){
        ContentValues values = new ContentValues();
        values.put("total_size", task.totalSize);
        values.put("bytes_so_far", task.progress);
        values.put("status", task.status);
        values.put("reason", task.reason);
        values.put("local_rui", task.localPath);
        values.put("title", task.title);
        values.put("uri", task.url);
        values.put("succeed_timestamp", task.succeedTime);
        values.put("allow_by_mobile_net", task.allowMobileNet ? 1 : 0);
        // A missing or empty JSON object is not written, leaving that column unset in the new row.
        if(task.extraInfo != null && task.extraInfo.length() > 0){
            values.put("extra_info_json", task.extraInfo.toString());
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // SQLiteDatabase.insert returns the new row id, or -1 on error; the long is narrowed
            // to int and stored as the task's id, so a failed insert sets task.id to -1.
            int pid = (int) db.insert("download_info", null, values);
            task.id = pid;
            return pid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when opening the database or inserting throws; task.id is then left unchanged.
        return -1;
    }
}
