/*
 * Loads the full history on this worker thread and hands the list to the favorites activity's
 * handler. It uses code 402, the code FavoritesHandler treats as a history list for
 * updateFolderEmptyState.
 */
package com.xp.browser.activity;

import android.os.Message;

import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.FavoriteItem;

import java.util.List;

class FavoritesLoaderThread extends Thread {
  final FavoritesActivity activity;

  FavoritesLoaderThread(FavoritesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    List<FavoriteItem> item = DaoManager.getInstance(activity).getHistoryDao().queryAll();
    // obtainMessage takes a message from the shared pool that is already targeted at this handler.
    // sendMessage then queues it to the handler's thread, so the list is handled off this worker.
    Message msg = activity.handler.obtainMessage();
    msg.obj = item;
    msg.what = 402;
    activity.handler.sendMessage(msg);
  }
}
