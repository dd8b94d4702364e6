package com.xp.browser.activity;

import android.view.View;
import android.widget.AdapterView;

import com.xp.browser.model.data.BookMarkBean;

/**
 * Web-JS mode is checked first, then select mode toggles the row. Otherwise folders open and
 * bookmarks pass their URL to openUrl.
 */
class BookMarkItemClickListener implements AdapterView.OnItemClickListener {
    final BookmarkPage listView;

    BookMarkItemClickListener(BookmarkPage bookmarkPage) {
        listView = bookmarkPage;
    }

    @Override
    public void onItemClick(AdapterView<?> pAdapterView, View pView, int pPosition,
            long pId) {
        BookMarkBean item = (BookMarkBean) listView.adapter.getItem(pPosition);
        // Type 1 marks a folder.
        boolean isFolder = item.getKind() == 1;

        if (listView.isFromWebJs()) {
            listView.openBookmark(item, isFolder);
        } else if (listView.selectMode) {
            listView.adapter.toggleCheck(pView);
            listView.controller.updateSelectionMenu();
        } else {
            // Folder should go down one level
            if (isFolder) {
                listView.openFolder(item, null);
            } else {
                String url = item.getUrl();
                listView.controller.openUrl(url);
            }
        }
    }
}
