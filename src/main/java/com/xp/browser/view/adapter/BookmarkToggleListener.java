/*
 * Toggles the bookmark state of a history row when its bookmark image is clicked. onClick reads
 * the FavoriteItem stored as the view's tag and asks the bookmark DAO whether its URL is already
 * saved, then either deletes or inserts a bookmark. Each branch sets the image level and shows a
 * success toast, or shows a failure toast when the DAO reports failure.
 */
package com.xp.browser.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.model.data.FavoriteItem;
import com.xp.browser.utils.AppUiUtils;

class BookmarkToggleListener implements View.OnClickListener {
    final CheckableHistoryAdapter owner;

    BookmarkToggleListener(CheckableHistoryAdapter owner) {
        this.owner = owner;
    }

    private void addBookmark(View v, FavoriteItem item) {
        BookMarkBean bean = new BookMarkBean();
        bean.setUrl(item.getUrl());
        bean.setIcon(item.getIcon());
        bean.setTitle(item.getTitle());

        // A non-null result from insert counts as success; a null result leaves the image level
        // unchanged.
        if (DaoManager.getInstance(owner.context).getBookmarkDao().insert(bean) != null) {
            ((ImageView) v).setImageLevel(1);
            AppUiUtils.showToast(owner.context, owner.getString(R.string.bookmark_add_success));
        } else
            Toast.makeText(owner.context, R.string.info_insert_bookmark_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // bindBookmarkButton in CheckableHistoryAdapter sets this tag, so the clicked view must
        // carry a FavoriteItem.
        final FavoriteItem fav = (FavoriteItem) view.getTag();
        String url = fav.getUrl();
        if (DaoManager.getInstance(owner.context).getBookmarkDao().isBookmarked(url)) {
            removeBookmark(view, url);
        } else {
            addBookmark(view, fav);
        }
    }

    private void removeBookmark(View view, String url) {
        int delete = DaoManager.getInstance(owner.context).getBookmarkDao().delete(url);
        // Any result of zero or more counts as success, including zero deleted rows.
        if (delete >= 0) {
            ((ImageView) view).setImageLevel(0);
            AppUiUtils.showToast(owner.context, owner.getString(R.string.bookmark_delete));
        } else
            Toast.makeText(owner.context, R.string.info_delete_bookmark_fail, Toast.LENGTH_SHORT).show();
    }
}
