/*
 * Deletes a batch of bookmarks for a CheckableBookmarkAdapter, then asks the listener hub to
 * refresh and sends message 300 through the owner. For entries of type 1, the folder is first
 * deleted through the bookmark DAO by the entry's id, and then the entry itself is removed through
 * the owner.
 */
package com.xp.browser.view.adapter;

import com.xp.browser.activity.ActionListenerHub;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;

import java.util.List;

class BookmarkRemovalTask implements Runnable {
    /**
     * Raw list; run casts every element to BookMarkBean.
     */
    final List bookmarks;

    final CheckableBookmarkAdapter owner;

    BookmarkRemovalTask(CheckableBookmarkAdapter owner, List bookmarks) {
        this.owner = owner;
        this.bookmarks = bookmarks;
    }

    @Override
    public void run() {

        for (int i = 0; i < this.bookmarks.size(); ++i) {
            BookMarkBean bean = (BookMarkBean) this.bookmarks.get(i);
            // 类型为1的书签是文件夹，先删除其内容
            if (bean.getType() == 1) {
                DaoManager.getInstance(this.owner.context).getBookmarkDao().deleteFolder(bean.getId());
                this.owner.removeBookmark(bean);
            } else {
                this.owner.removeBookmark(bean);
            }
        }
        // The refresh and the message go out once, after the whole batch, not once per item.
        ActionListenerHub.getInstance().refresh();
        this.owner.sendMessage(300);
    }
}
