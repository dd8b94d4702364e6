/*
 * Handler that calls updateEmptyView on the bookmark tab for messages whose what is 301; all other
 * codes are ignored.
 */
package com.xp.browser.activity;

import android.os.Handler;
import android.os.Message;

class BookmarkHandler extends Handler {

    final BookmarkTabView bookmarkView;

    /**
     * The implicit no-argument Handler constructor binds this handler to the looper of the thread
     * that creates it.
     */
    BookmarkHandler(BookmarkTabView bookmarkTabView) {
        this.bookmarkView = bookmarkTabView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 301:
            bookmarkView.updateEmptyView();
            break;
        default:
            break;
        }
    }
}
