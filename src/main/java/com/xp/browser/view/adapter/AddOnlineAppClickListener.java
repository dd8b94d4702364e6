/*
 * Handles a tap on a row's add button in the online-app bookmark list. If the row's MIME type
 * already exists in the online-app DAO, it only shows a toast. Otherwise it builds a NewsCard from
 * the row's fields, stores it through OnlineAppItemManager, restyles the button as added and
 * records a statistics event. The bean and context are read from the holder at click time, so the
 * holder must have been bound before the first tap.
 */
package com.xp.browser.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.NewsCard;
import com.xp.browser.utils.OnlineAppItemManager;
import com.xp.browser.utils.ShortcutUtils;
import com.xp.browser.utils.StatisticsUtils;

class AddOnlineAppClickListener implements View.OnClickListener {
    final OnlineAppBookmarkAdapter.ItemHolder holder;

    AddOnlineAppClickListener(OnlineAppBookmarkAdapter.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View clickedView) {
        // The MIME type is the key for the duplicate check. Returning early keeps a second tap
        // from inserting the same entry twice.
        boolean inHomepage = DaoManager.getInstance(this.holder.context).getOnlineAppDao()
                .exists(this.holder.bean.getMimeType());
        if (inHomepage) {
            Toast.makeText(this.holder.context, R.string.already_add_to_onlineapp, Toast.LENGTH_SHORT).show();
            return;
        }

        OnlineAppItemManager onlineAppItemManager = OnlineAppItemManager.getInstance(this.holder.context);

        String url = this.holder.bean.getUrl();
        String title = this.holder.bean.getFileName();
        // The bean's user-agent field carries the icon address that is handed to the manager.
        String icon = this.holder.bean.getUserAgent();
        NewsCard onlineAppItem = onlineAppItemManager.createItemWithExtra(url, title, icon);
        // Falls back to the MIME type when createItemWithExtra leaves the subtitle empty.
        if (TextUtils.isEmpty(onlineAppItem.getSubtitle())) {
            onlineAppItem.setSubtitle(this.holder.bean.getMimeType());
        }

        onlineAppItemManager.insertItem(onlineAppItem);
        // Applies the same "already added" styling that getView uses, so the row looks the same
        // before and after the list rebinds.
        ShortcutUtils.setAddedTextColor(this.holder.context, this.holder.addButton);
        this.holder.addButton.setBackgroundResource(R.color.transparent);
        this.holder.addButton.setText(R.string.already_added);
        Toast.makeText(this.holder.context, R.string.add_to_onlineapp_success, Toast.LENGTH_SHORT).show();
        StatisticsUtils.trackEvent(this.holder.context, "onlineapp_add_recurl");
    }
}
