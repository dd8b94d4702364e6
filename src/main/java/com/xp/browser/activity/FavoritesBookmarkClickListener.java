/*
 * Dialog callback that holds one news card together with its activity. When the dialog button is
 * pressed, it inserts that card through the OnlineAppItemManager obtained for that activity.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.model.data.NewsCard;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.OnlineAppItemManager;

class FavoritesBookmarkClickListener extends DialogCallback {
  final android.app.Activity activity;
  final NewsCard item;

  FavoritesBookmarkClickListener(android.app.Activity activity, NewsCard item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void onButtonClick(View view) {
    OnlineAppItemManager.getInstance(activity).insertItem(item);
  }
}
