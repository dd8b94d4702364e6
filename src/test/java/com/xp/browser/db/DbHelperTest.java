/*
 * Opens a writable database from DbHelper and reads the table names from sqlite_master to check
 * that the bookmark, history and hot site tables exist.
 */
package com.xp.browser.db;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbHelperTest {

    @Test
    public void createsTheBrowserTables() {
        SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Set<String> tables = new HashSet<>();
        // Filtering sqlite_master on type 'table' leaves out indexes, views and triggers.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        // The set's contents form the failure message, so a missing table shows which tables were
        // created instead.
        assertTrue(tables.toString(), tables.contains(DbContract.TABLE_BOOKMARK));
        assertTrue(tables.toString(), tables.contains(DbContract.TABLE_HISTORY));
        assertTrue(tables.toString(), tables.contains(DbContract.TABLE_HOTSITE));
    }
}
