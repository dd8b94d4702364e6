/*
 * Background thread that loads every stored bookmark and hands the list to the favorites activity.
 * The list goes as msg.obj of a message whose what is 401, sent through the activity's handler.
 */
package com.xp.browser.activity;

import android.os.Message;

import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;

import java.util.List;

class FavoritesLoadThread extends Thread {
    
    final FavoritesActivity activity;
    
    FavoritesLoadThread(FavoritesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // The database query runs on this worker thread, not the UI thread.
        List<BookMarkBean> list = DaoManager.getInstance(activity)
                .getBookmarkDao().queryAll();
        // obtainMessage targets the activity's handler, so handler must be non-null before the
        // thread starts.
        Message msg = activity.handler.obtainMessage();
        msg.obj = list;
        msg.what = 401;
        activity.handler.sendMessage(msg);
    }
}
