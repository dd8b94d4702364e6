package com.xp.browser.view.adapter;

import android.view.View;
import android.widget.ImageButton;

import com.xp.browser.model.data.BookMarkBean;

/**
 * Adds the bookmark's URL through the controller. The button is disabled only when onBookmarkSelected
 * returns non-null. The URL is passed as both of the first two arguments.
 */
class BookmarkClickListener implements View.OnClickListener {
    final BookmarkAdapter adapter;
    final BookMarkBean bookmark;
    final ImageButton button;

    BookmarkClickListener(
            BookmarkAdapter adapter, BookMarkBean bookmark, ImageButton button) {
        this.adapter = adapter;
        this.bookmark = bookmark;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        String url = bookmark.getUrl();
        if (adapter.controller.onBookmarkSelected(
                url, bookmark.getUrl(), bookmark.getIcon()) != null) {
            button.setEnabled(false);
        }
    }
}
