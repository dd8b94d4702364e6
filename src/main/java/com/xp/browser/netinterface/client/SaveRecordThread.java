/*
 * Background thread that fetches a body for the given key through its OnlineAppJsHandler, parses
 * it into a NewsCard and inserts it through the online app DAO.
 */
package com.xp.browser.netinterface.client;

import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.NewsCard;

import org.json.JSONException;

class SaveRecordThread extends Thread {
    final OnlineAppJsHandler onlineAppJsHandler;
    final String key;

    SaveRecordThread(OnlineAppJsHandler onlineAppJsHandler, String key) {
        this.onlineAppJsHandler = onlineAppJsHandler;
        this.key = key;
    }

    @Override
    public void run() {
        String dataDetail = onlineAppJsHandler.fetchBody(this.key);
        // A JSON parse failure is printed and nothing is inserted.
        try {
            NewsCard card = onlineAppJsHandler.parseBookmarkJson(dataDetail);
            DaoManager.getInstance(onlineAppJsHandler.context).getOnlineAppDao().insert(card);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
