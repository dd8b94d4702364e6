/*
 * Runs on its looper thread for a website tab page, and on code 301 it re-checks the page's empty
 * view. It ignores all other codes.
 */
package com.xp.browser.activity;

import android.os.Handler;
import android.os.Message;

class WebsiteTabHandler extends Handler {
  final WebsiteTabView page;

  WebsiteTabHandler(WebsiteTabView page) {
    this.page = page;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 301:
        page.updateEmptyView();
        break;
      default:
        break;
    }
  }
}
