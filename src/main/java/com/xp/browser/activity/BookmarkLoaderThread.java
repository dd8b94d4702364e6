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
    // Runs on this worker thread. queryByFolder must not return null, because size() is called on
    // the result.
    List<BookMarkBean> data = DaoManager.getInstance(activity).getBookmarkDao()
      .queryByFolder(activity.folderId);
    activity.pendingCount = data.size();
    // An empty folder sets setHasBookmarks(false).
    if (data.size() > 0) {
      activity.toolbar.setHasBookmarks(true);
    } else {
      activity.toolbar.setHasBookmarks(false);
    }
  }
}
