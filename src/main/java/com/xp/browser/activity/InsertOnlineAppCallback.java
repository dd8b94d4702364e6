/*
 * Dialog callback that, when its button is clicked, inserts the NewsCard given at construction
 * through the OnlineAppItemManager instance obtained for the activity. The clicked dialog view is
 * not read.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.model.data.NewsCard;
import com.xp.browser.utils.OnlineAppItemManager;

class InsertOnlineAppCallback extends DialogCallback {

    final BookMarkChildActivity activity;
    final NewsCard item;

    InsertOnlineAppCallback(BookMarkChildActivity activity, NewsCard item) {
        super();
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onButtonClick(View dialogView) {
        OnlineAppItemManager.getInstance(activity).insertItem(item);
    }
}
