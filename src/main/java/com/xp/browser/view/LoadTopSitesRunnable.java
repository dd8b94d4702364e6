/*
 * Reads the first scenery ad card from the database and stores it on the search layout. It then
 * sends message 205 so SearchLayoutHandler applies the card through setSiteData.
 */
package com.xp.browser.view;

import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.AdCard;

import java.util.List;

class LoadTopSitesRunnable implements Runnable {
    final com.xp.browser.view.SearchLayout searchLayout;

    LoadTopSitesRunnable(com.xp.browser.view.SearchLayout layout) {
        searchLayout = layout;
    }

    @Override
    public void run() {
        List<AdCard> adCardList = DaoManager.getInstance(searchLayout.context).getSceneryDao().queryAll();
        // With no rows nothing is stored or sent, so any earlier backgroundData stays in place.
        if (adCardList.size() <= 0) {
            return;
        }

        // The field is written before the message is sent, because the handler reads
        // backgroundData rather than the message.
        searchLayout.backgroundData = adCardList.get(0);
        searchLayout.handler.sendEmptyMessage(205);

    }
}
