/*
 * Background thread that copies the owning cell's adapter items into a new list and saves all of
 * them through the online-app DAO.
 */
package com.xp.browser.view;

import com.xp.browser.db.DaoManager;

import java.util.ArrayList;
import java.util.List;

class HotSiteSaveThread extends Thread {
    HotSiteSaveThread(OnlineAppTabCell cell) {
        super();
        this.owner = cell;
    }

    @Override
    public void run() {
        List list = new ArrayList();
        list.addAll(owner.adapter.getItems());
        DaoManager.getInstance(owner.context).getOnlineAppDao().saveAll(list);
    }

    final OnlineAppTabCell owner;
}
