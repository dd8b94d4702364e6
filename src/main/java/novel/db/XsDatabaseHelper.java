/*
 * Opens the SQLite database through SQLiteOpenHelper and stores data with cupboard: one fixed row
 * (_id 1) for a JSON book collection list, one for a JSON StartView, and one TaskProgress row per
 * day. Each put method reads the existing row from the readable database, creates the row if it is
 * absent, sets the value and writes it back through the writable one. Read methods turn a missing
 * row, an empty string or any thrown error into null, and write methods log and swallow
 * exceptions.
 */
package novel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

import java.util.Date;
import java.util.List;

import service.entity.BookListsBean;
import service.entity.StartView;

public class XsDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "xiaoshuo.db";

    private static final Class[] ENTITIES = new Class[]{
            BookLst.class,TaskProgress.class,StartData.class
    };

    static {
        // Registration runs once when the class loads, before any constructor or cupboard call
        // here, so the entities are known when onCreate creates their tables.
        for (Class entity : ENTITIES) {
            cupboard().register(entity);
        }
    }

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database the next
     * time it opens.
     */
    private static final int DATABASE_VERSION = 8;
    private static final int LAST_DATABASE_VERSION = 1;
    private boolean mIsClosed = false;

    /**
     * Performs all JSON conversion in the read and write methods; it is set once, from the
     * constructor.
     */
    public Gson gson;

    public XsDatabaseHelper(Context context, Gson gson) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.gson = gson;
    }

    private void assetNotClosed() {
        if (mIsClosed) {
            throw new RuntimeException("the database had closed!!");
        }
    }

    /*********************** interface start **********************************/

    public List<BookListsBean> getCollectionList() {
        // The outer catch of Throwable also turns Errors, which the inner Exception catch misses,
        // into a null result.
        try {
            List<BookListsBean> listsBeans = null;
            try {

                BookLst bookLst = cupboard().withDatabase(this.getReadableDatabase()).get(BookLst.class,1L);
                // The anonymous TypeToken keeps the generic element type, so Gson builds
                // BookListsBean objects rather than maps.
                if (bookLst != null && !TextUtils.isEmpty(bookLst.lst))
                    listsBeans = gson.fromJson(bookLst.lst, new TypeToken<List<BookListsBean>>() {
                    }.getType());

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return listsBeans;
        } catch (Throwable e) {
        }
        return null;
    }

    public StartView getStartData() {
        try {
            StartView bookLst = null;
            try {

                 StartData bookList = cupboard().withDatabase(this.getReadableDatabase()).get(StartData.class,1L);
                if (bookList != null && !TextUtils.isEmpty(bookList.lst))
                    bookLst = gson.fromJson(bookList.lst, new TypeToken<StartView>() {
                    }.getType());

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return bookLst ;
        } catch (Throwable e) {
        }
        return null;
    }
    public void putCollectionList(List<BookListsBean> bookListsBeans) {

        try {
            // A null list is stored as an empty string, which getCollectionList reads back as
            // null.
            String json = "";
            if (bookListsBeans != null)
                json = gson.toJson(bookListsBeans);
            BookLst bookLst = cupboard().withDatabase(this.getReadableDatabase()).get(BookLst.class,1L);

            if (bookLst == null){
                bookLst = new BookLst();
                bookLst._id = 1L;
            }
            bookLst.lst = json;
            // Because _id is set to 1, put replaces the existing row instead of adding another.
            cupboard().withDatabase(this.getWritableDatabase()).put(bookLst);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void savaStartData(StartView bookLst) {
        try {
            // As in putCollectionList, a null value is saved as an empty string and reads back as
            // null.
            String json = "";
            if (bookLst != null)
                json = gson.toJson(bookLst);
            StartData bookList = cupboard().withDatabase(this.getReadableDatabase()).get(StartData.class,1L);
            if (bookList == null){
                bookList = new StartData();
                bookList._id = 1L;
            }
            bookList.lst = json;
            cupboard().withDatabase(this.getWritableDatabase()).put(bookList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putTaskProgress(long timeMillis,long progress) {
        try {
            // A timeMillis of 0 means now. Any timeMillis is reduced to that day's 12:12:12, so all
            // writes on one day target one row.
            long time = DbUtil.createDate(timeMillis==0?new Date(System.currentTimeMillis()):new Date(timeMillis));
            // The lookup uses the day key, and a new row takes that key as its _id, leaving type
            // at 0.
            TaskProgress task = cupboard().withDatabase(this.getReadableDatabase()).get(TaskProgress.class, time);
            if (task == null) {
                task = new TaskProgress();
                task._id = time;
            }
            task.remain = progress;
            cupboard().withDatabase(this.getWritableDatabase()).put(task);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TaskProgress getTaskProgress(long timeMillis) {
        try {
            try {
                // Uses the same key derivation as putTaskProgress, so any time on a day finds that
                // day's row. Returns null when nothing was stored for that day.
                long time = DbUtil.createDate(timeMillis==0?new Date(System.currentTimeMillis()):new Date(timeMillis));
                TaskProgress taskProgress = cupboard().withDatabase(this.getReadableDatabase()).get(TaskProgress.class, time);
                return taskProgress;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (Throwable e) {
        }
        return null;
    }


    /**
     * Makes sure row 1 of BookLst exists with an empty list string; a row that already exists,
     * even with data, is left as it is.
     */
    public void initDb() {
        try {
            BookLst bookLst = cupboard().withDatabase(this.getReadableDatabase()).get(BookLst.class,1L);
            if (bookLst != null)
                return;
            bookLst = new BookLst();
            bookLst._id = 1L;
            bookLst.lst = "";
            cupboard().withDatabase(this.getWritableDatabase()).put(bookLst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same as initDb, for the StartData row.
     */
    public void initDbStart() {
        try {
            StartData bookLst = cupboard().withDatabase(this.getReadableDatabase()).get(StartData.class,1L);
            if (bookLst != null)
                return;
            bookLst = new StartData();
            bookLst._id = 1L;
            bookLst.lst = "";
            cupboard().withDatabase(this.getWritableDatabase()).put(bookLst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Creates the tables for every registered entity, then seeds row 1 of BookLst and of
        // StartData with empty strings, which the getters report as null.
        cupboard().withDatabase(db).createTables();
        Log.e("dbdb","onCreate");
        BookLst bookLst = new BookLst();
        bookLst._id = 1L;
        bookLst.lst = "";
        cupboard().withDatabase(db).put(bookLst);

        StartData startData = new StartData();
        startData._id = 1L;
        startData.lst = "";
        cupboard().withDatabase(db).put(startData);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        Log.e("dbdb","onOpen");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // LAST_DATABASE_VERSION is 1, so only an old version below 1 re-runs onCreate; every other
        // upgrade goes to cupboard's upgradeTables for the registered entities.
        if (oldVersion < LAST_DATABASE_VERSION) {
            onCreate(db);
        } else {
            cupboard().withDatabase(db).upgradeTables();
        }
    }

}
