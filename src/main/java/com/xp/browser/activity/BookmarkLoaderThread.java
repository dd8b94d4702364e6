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
    // An empty folder sets setBatchEnabled(false).
    if (data.size() > 0) {
      activity.toolbar.setBatchEnabled(true);
    } else {
      activity.toolbar.setBatchEnabled(false);
    }
  }
}
