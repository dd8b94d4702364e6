/*
 * Maps the two favorites tabs to page indexes: bookmarks is 0 and history is 1. Index 0 is the
 * value FavoritesHandler reads as the bookmark page when reloading. Clicks on any other view are
 * ignored.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;

class FavoritesTabClickListener implements View.OnClickListener {
  final FavoritesActivity activity;

  FavoritesTabClickListener(FavoritesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bookmark:
        activity.onTabSelected(0);
        break;
      case R.id.history:
        activity.onTabSelected(1);
        break;
      default:
        break;
    }
  }
}
