/*
 * Runnable that inserts one bookmark bean through the bookmark DAO, using the owner's context.
 * BookmarkManager starts it on a new thread.
 */
package com.xp.browser.utils;

import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;

class BookmarkInsertTask implements Runnable{
    final BookMarkBean bean;
    final BookmarkManager owner;

    BookmarkInsertTask(BookmarkManager  owner, BookMarkBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        DaoManager.getInstance(owner.context).getBookmarkDao().insert(bean);
    }
}
