/*
 * Saves an edited bookmark off the UI thread, then closes the add-bookmark screen on the UI
 * thread. The stored record for the original URL is updated with the new title, URL and parent and
 * inserted again. The old record is removed when the URL changed.
 */
package com.xp.browser.activity;

import android.os.AsyncTask;

import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.utils.StatisticsUtils;

class BookmarkSaveTask extends AsyncTask<Object, Object, Object> {

    /**
     * Set from the constructor; the background work and the post-execute step use the activity
     * passed in params instead.
     */
    final AddBookmarkActivity bookmarkActivity;
    
    private AddBookmarkActivity activity;

    BookmarkSaveTask(AddBookmarkActivity activity) {
        this.bookmarkActivity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // get the original item
        activity = (AddBookmarkActivity) params[0];
        // params must hold the activity at index 0 and the original URL at index 1.
        String originalUrl = (String) params[1];

        BookMarkBean newItem = this.activity.buildBookmark();
        BookMarkBean originalItem = DaoManager.getInstance(
                this.activity).getBookmarkDao().findByUrl(originalUrl);
        // The id is reset to 0 before the insert below, so the record is written with that id
        // rather than its old one.
        originalItem.setId(0);
        originalItem.setTitle(newItem.getTitle());
        originalItem.setUrl(newItem.getUrl());
        originalItem.setParentId(newItem.getParent());
        
        // An icon already on the stored record is kept; the new icon is used only when the stored
        // one is null.
        if (originalItem.getIcon() == null) {
            originalItem.setIcon(newItem.getIcon());
        }

        DaoManager.getInstance(this.activity)
                .getBookmarkDao().insert(originalItem);
        
        // delete the old record of bookmark item
        if (originalUrl != null) {
            // The old URL row is deleted only when the URL was changed. An unchanged URL leaves
            // that row alone after the insert.
            if (!originalUrl.equals(originalItem.getUrl())) {
                DaoManager.getInstance(this.activity).getBookmarkDao().delete(originalUrl);
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        
        // activity is null if the background step never assigned it; it is cleared afterwards so
        // the task keeps no reference to the activity.
        if (activity != null) {
            activity.scheduleClose();

            activity.closeActivity();
            // 添加书签的统计
            StatisticsUtils.trackEvent(activity, "bookmark_add_succeed");
        }
        activity = null;
    }
}
