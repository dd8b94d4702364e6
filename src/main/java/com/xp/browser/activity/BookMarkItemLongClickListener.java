/*
 * Consumes every long press on a BookmarkPage row, and only outside online-app, web-JS and select
 * modes calls finishSelection with the pressed view.
 */
package com.xp.browser.activity;

import android.view.View;
import android.widget.AdapterView;

class BookMarkItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BookmarkPage listView;

    BookMarkItemLongClickListener(BookmarkPage bookmarkPage) {
        listView = bookmarkPage;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> pAdapterView, View pView,
            int pPosition, long pId) {
        // Click only
        if (listView.isFromOnlineApp()) {
            return true;
        }

        // Click only
        if (listView.isFromWebJs()) {
            return true;
        }

        // No action in select mode
        if (listView.selectMode) {
            return true;
        }

        // Returning true consumes the press, so the list fires no item click for it.
        listView.finishSelection(pView);
        return true;
    }
}
