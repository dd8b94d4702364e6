/*
 * Runnable that shows a short toast reporting that the bookmark was added. It uses the application
 * context, so it does not depend on the stored activity.
 */
package com.xp.browser.activity;

import android.widget.Toast;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;

class BookmarkToastTask implements Runnable {
    final AddBookmarkActivity activity;

    BookmarkToastTask(AddBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(BrowserApplication.getInstance(),
                R.string.bookmark_add_complete, Toast.LENGTH_SHORT)
                .show();
    }
}
