package com.xp.browser.activity;

import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;

import java.util.List;

class BookmarkLoaderThread extends Thread {
  final BookMarkChildActivity activity;

  BookmarkLoaderThread(BookMarkChildActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Runs on this worker thread. getBookmarksByFolder must not return null, because size() is called on
    // the result.
    List<BookMarkBean> data = DaoManager.getInstance(activity).getBookmarkDao()
      .getBookmarksByFolder(activity.folderId);
    activity.pendingCount = data.size();
    // An empty folder sets setBatchEnabled(false). The toolbar holds views, so it is set on the
    // main thread through the activity's handler.
    activity.handler.post(new Runnable() {
      @Override
      public void run() {
        if (data.size() > 0) {
          activity.toolbar.setBatchEnabled(true);
        } else {
          activity.toolbar.setBatchEnabled(false);
        }
      }
    });
  }
}
