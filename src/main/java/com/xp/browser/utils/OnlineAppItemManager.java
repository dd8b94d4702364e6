/*
 * Builds NewsCard items and stores them through DaoManager's online-app DAO. createItem and
 * createItemWithExtra fill in a card and give it a position read from SettingsStore. insertItem
 * then writes a finished card using the context given at construction.
 */
package com.xp.browser.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.NewsCard;

public class OnlineAppItemManager {
    private static final String TAG = "OnlineAppItemManager";
    private Context context;
    private static OnlineAppItemManager instance;

    public OnlineAppItemManager(Context context) {
        this.context = context;
    }

    // The shared instance is never stored, so a new manager is returned each time.
    public static OnlineAppItemManager getInstance(Context context) {
        return instance == null ? new OnlineAppItemManager(context) : instance;
    }

    /**
     * Sets the item's position to the value of SettingsStore.getDisplayPriorityManual and passes
     * that same value to SettingsStore.setLimitTimesUsedAlt, so each created item also writes that
     * setting.
     */
    private void assignNewId(NewsCard item) {
        int priority = SettingsStore.getDisplayPriorityManual();
        item.setPosition(priority);
        SettingsStore.setLimitTimesUsedAlt(priority);
    }

    public NewsCard createItem(String url, String title) {
        NewsCard item = new NewsCard();
        item.setTitle(url);
        item.setUrl(title);
        assignNewId(item);
        return item;
    }

    /**
     * The author is set only when source is non-empty. A null or "" source leaves the author at
     * the NewsCard default.
     */
    public NewsCard createItemWithExtra(String url, String title, String source) {
        NewsCard item = createItem(url, title);
        if (!TextUtils.isEmpty(source)) {
            item.setAuthor(source);
        }

        return item;
    }

    public Uri insertItem(NewsCard item) {
        DaoManager daoManager = DaoManager.getInstance(context);
        // The item is stored through the online-app DAO, and that DAO's Uri is returned.
        return daoManager.getOnlineAppDao().insert(item);
    }

}
