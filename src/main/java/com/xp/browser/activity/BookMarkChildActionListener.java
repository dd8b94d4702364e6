package com.xp.browser.activity;

class BookMarkChildActionListener implements Refreshable {
  final BookMarkChildActivity activity;

  BookMarkChildActionListener(BookMarkChildActivity activity) {
    this.activity = activity;
  }

  @Override
  public void refresh() {
    // A refresh request posts the activity's refresh message.
    activity.requestRefresh();
  }
}
