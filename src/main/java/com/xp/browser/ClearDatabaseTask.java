/*
 * Background task that empties the bookmark store through BookmarkDao, using the Context passed as
 * the first execute argument.
 */
package com.xp.browser;

import android.content.Context;
import android.os.AsyncTask;

import com.xp.browser.db.BookmarkDao;
import com.xp.browser.utils.Logger;

class ClearDatabaseTask extends AsyncTask<Object, Object, Object> {
    final BrowserActivity activity;

    ClearDatabaseTask(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        try {
            // A missing or non-Context first argument throws inside the try, and the error is only
            // logged.
            BookmarkDao.getInstance((Context) objArr[0]).clear((Context) objArr[0]);
        } catch (Exception e) {
            Logger.verbose("LYBrowserActivity", e.getMessage());
        }
        return null;
    }
}
