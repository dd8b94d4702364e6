/*
 * Runs bookmark-folder screen updates on this handler's looper thread, mapping message code 300 to
 * resetActionBar, 301 to refreshOptionsMenu and 302 to clearSelection. Any other code is ignored.
 */
package com.xp.browser.activity;

import android.os.Handler;
import android.os.Message;

class BookMarkChildHandler extends Handler {
  final BookMarkChildActivity activity;

  BookMarkChildHandler(BookMarkChildActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 300:
        activity.resetActionBar();
        break;
      case 301:
        activity.refreshOptionsMenu();
        break;
      case 302:
        activity.clearSelection();
        break;
      default:
        break;
    }
  }
}
