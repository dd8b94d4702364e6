/*
 * SQLiteOpenHelper whose file name, cursor factory and version the caller supplies; onCreate
 * builds the download_info table, and onUpgrade drops and rebuilds it.
 */
package com.lorlenix.download.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens download_mgr_info.db and creates its table download_info. */
public class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With _id AUTOINCREMENT, SQLite does not reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS download_info (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " total_size INTEGER, bytes_so_far INTEGER, status INTEGER, reason INTEGER,"
                + " local_rui TEXT, title TEXT, uri TEXT, succeed_timestamp INTEGER,"
                + " allow_by_mobile_net INTEGER, extra_info_json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every stored download row, because the table is dropped
        // rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS download_info");
        onCreate(db);
    }
}
