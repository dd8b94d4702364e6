/*
 * Forwards a refresh request to the favorites activity, which sends its bookmark refresh.
 */
package com.xp.browser.activity;

class FavoritesActionListener implements Refreshable {
  final FavoritesActivity activity;

  FavoritesActionListener(FavoritesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void refresh() {
    activity.sendRefreshBookmarks();
  }
}
