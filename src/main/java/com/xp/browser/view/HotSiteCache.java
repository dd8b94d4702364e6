/*
 * Keeps one shared list of hot-site cards. getHotSites fills it from the DAO on its first call,
 * and reloadHotSites replaces it with a fresh list. addHotSite, removeHotSite and clearCache
 * change it in memory only. deleteHotSite removes a row from the DAO without touching the list,
 * and loadInitialSites runs a filtered query into a new list that is not cached.
 */
package com.xp.browser.view;

import android.content.Context;

import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.NewsCard;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory list of NewsCard rows from the online-app DAO, loaded on first use.
 */
public class HotSiteCache {
    private static HotSiteCache INSTANCE;
    private List<NewsCard> hotSites;

    /**
     * The instance is created on first call, and the null check has no locking.
     */
    public static HotSiteCache getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HotSiteCache();
        }
        return INSTANCE;
    }

    /**
     * Callers get the cached list itself, not a copy, so changes they make show up in later calls.
     */
    public List<NewsCard> getHotSites(Context context) {
        if (this.hotSites == null) {
            this.hotSites = new ArrayList<>();
            this.hotSites.addAll(DaoManager.getInstance(context).getOnlineAppDao().getAll());
        }
        return this.hotSites;
    }

    public List<NewsCard> reloadHotSites(Context context) {
        List<NewsCard> list = new ArrayList<>();
        list.addAll(DaoManager.getInstance(context).getOnlineAppDao().getAll());
        this.hotSites = list;
        return this.hotSites;
    }

    /**
     * Does nothing until the list has been loaded. A card that is already present by equals is not
     * added a second time.
     */
    public void addHotSite(NewsCard newsCard) {
        if (this.hotSites == null) {
            return;
        }
        if (this.hotSites.contains(newsCard)) {
            return;
        }
        this.hotSites.add(newsCard);
    }

    public void deleteHotSite(Context context, NewsCard newsCard) {
        DaoManager.getInstance(context).getOnlineAppDao().delete(newsCard);
    }

    /**
     * Removes every cached card whose getTotal matches the given card's, not just the first. The
     * index advances only when nothing was removed, so the element that shifts into slot i is
     * checked too. For example, totals [5, 5, 7] with target 5 removes index 0 twice and keeps 7.
     */
    public void removeHotSite(NewsCard newsCard) {
        if (this.hotSites == null) {
            return;
        }
        int index = 0;
        while (true) {
            int i = index;
            if (i < this.hotSites.size()) {
                NewsCard cachedCard = this.hotSites.get(i);
                if (newsCard.getTotal() == cachedCard.getTotal()) {
                    this.hotSites.remove(i);
                    continue;
                }
                index = i + 1;
            } else {
                return;
            }
        }
    }

    public List<NewsCard> loadInitialSites(Context context) {
        List<NewsCard> list = new ArrayList<>();
        // Selects rows whose initial lies between 'a' and 'z' or whose icon is null or empty, and
        // that also have a null icon_url.
        list.addAll(DaoManager.getInstance(context).getOnlineAppDao().queryWhere("(initial BETWEEN 'a' AND 'z' OR (icon IS NULL OR icon='')) AND icon_url IS NULL "));
        return list;
    }

    /**
     * Empties the list but keeps it non-null, so getHotSites then returns the empty list instead
     * of reading the DAO again.
     */
    public void clearCache() {
        if (this.hotSites == null) {
            return;
        }
        this.hotSites.clear();
    }
}
