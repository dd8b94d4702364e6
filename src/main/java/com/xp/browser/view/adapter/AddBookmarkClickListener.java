/*
 * Adds the tapped bookmark to the online-app list when a row's add button is clicked, unless the
 * online-app DAO already has that URL. It reads the bookmark and context that
 * BookmarkViewHolder.bind last stored on the shared holder. Because of that, a click on a recycled
 * row acts on the bookmark the row shows now.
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

class AddBookmarkClickListener implements View.OnClickListener {
    final BookmarkExpandableAdapter.BookmarkViewHolder holder;

    AddBookmarkClickListener(BookmarkExpandableAdapter.BookmarkViewHolder vh) {
        this.holder = vh;
    }

    @Override
    public void onClick(View v) {
        // The check runs at click time, not from the button's label, so tapping a row that is
        // already added only shows a toast.
        boolean isAdded = DaoManager.getInstance(holder.context).getOnlineAppDao().containsUrl(holder.bookmark.getUrl());

        if(isAdded) {
            Toast.makeText(holder.context, R.string.already_add_to_onlineapp, Toast.LENGTH_SHORT).show();
        }else{
            OnlineAppItemManager onlineAppItemManager = OnlineAppItemManager.getInstance(holder.context);

            NewsCard card = onlineAppItemManager.createItem(holder.bookmark.getTitle(),
                    holder.bookmark.getUrl());
            // When createItem yields no subtitle, the URL is used so the card has text under its
            // title.
            if(TextUtils.isEmpty(card.getSubtitle())) {
                card.setSubtitle(holder.bookmark.getUrl());
            }
            onlineAppItemManager.insertItem(card);
            // This is the same "already added" look that getGroupView and getChildView apply when
            // they rebind a row for a stored URL.
            ShortcutUtils.setAddedTextColor(holder.context ,holder.addButton);
            holder.addButton.setBackgroundResource(R.color.transparent);
            holder.addButton.setText(R.string.already_added);
            Toast.makeText(holder.context, R.string.add_to_onlineapp_success, Toast.LENGTH_SHORT).show();
            StatisticsUtils.trackEvent(holder.context, "onlineapp_bookmark");
        }
    }
}
