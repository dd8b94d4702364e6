package com.xp.browser.utils;

import com.xp.browser.model.data.AdCard;

/**
 * Holds the scenery card the server sent last and hands it to the home page's search box
 * (SiteDataManager).
 */
public class AdCardManager {

    private static final AdCardManager INSTANCE = new AdCardManager();
    private AdCard card;

    private AdCardManager() {
    }

    public static AdCardManager getInstance() {
        return INSTANCE;
    }

    public synchronized void update(AdCard card) {
        this.card = card;
        SiteDataManager.getInstance().update(card);
    }
}
