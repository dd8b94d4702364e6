package com.xp.browser.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The page snapshot database (snapshots.db) an older version kept; BrowserFragment opens it only
 * when the file is there. It defines no tables of its own.
 */
public class SnapshotDatabase extends SQLiteOpenHelper {

    public static final String DB_NAME = "snapshots.db";

    public SnapshotDatabase(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
