/*
 * Applies favorites-screen updates on the handler's thread, some of them coming from background
 * loaders through msg.obj. Codes 300 to 303 drive multi-select exit, page refresh and page reset.
 * Code 402 carries a history list and 401 a bookmark list, each of which updates an empty state.
 */
package com.xp.browser.activity;

import android.os.Handler;
import android.os.Message;

import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.model.data.FavoriteItem;

import java.util.List;

class FavoritesHandler extends Handler {
  final FavoritesActivity activity;

  FavoritesHandler(FavoritesActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void handleMessage(Message msg) {
    List<FavoriteItem> item = null;
    switch (msg.what) {
      // Multi-select is closed before reloading, so the reload runs with multi-select already
      // closed.
      case 300:
        // 退出多选模式
        activity.finishMultiSelect();
        // On index 0 this reloads the bookmarks; on any other index it reloads history.
        if (activity.currentIndex == 0) {
          activity.loadBookmarks();
        } else {
          // 刷新浏览历史数据
          activity.loadHistory();
        }
        break;
      case 301:
        activity.refreshAllPages();
        break;
      case 302:
        activity.exitMultiSelectAll();
        // 刷新历史记录
        activity.loadHistory();
        break;
      case 303:
        activity.resetAllPages();
        break;
      // 获取浏览历史
      case 402:
        // These casts are unchecked. msg.obj must hold a list of the matching element type, or the
        // mismatch surfaces later as a ClassCastException where an element is used. A null obj
        // passes straight through.
        item = (List<FavoriteItem>) msg.obj;
        activity.updateFolderEmptyState(item);
        break;
      // 添加浏览历史。
      case 401:
        activity.updateBookmarkEmptyState((List<BookMarkBean>) msg.obj);
        break;
      default:
        break;
    }
  }
}
