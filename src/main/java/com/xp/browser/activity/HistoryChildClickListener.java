/*
 * Handles taps on history child rows. A FROM_WEBJS entry returns the tapped item to the
 * controller, selection mode toggles the row's check, and otherwise the item's URL is opened.
 */
package com.xp.browser.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ExpandableListView;

import com.xp.browser.model.data.FavoriteItem;

class HistoryChildClickListener implements ExpandableListView.OnChildClickListener {

    final HistoryPage page;

    HistoryChildClickListener(HistoryPage page) {
        this.page = page;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {

        // The WebJs entry is checked before selection mode, so in that case a tap never toggles a
        // check.
        if (page.isFromWebJs()) {
            FavoriteItem favorite = page.adapter.getItem(groupPosition,
                    childPosition);
            String url = favorite.getUrl();
            String titleStr = favorite.getTitle();
            Bitmap bitmap = favorite.getIcon();
            page.controller.onBookmarkSelected(url, titleStr, bitmap);
            return true;
        }
        if (page.selectMode) {
            page.adapter.toggleCheck(v);
        } else {
            FavoriteItem favorite = page.adapter.getItem(groupPosition,
                    childPosition);
            String url = favorite.getUrl();
            page.controller.openUrl(url);
        }
        // Every branch returns true to report the click as consumed.
        return true;
    }
}
