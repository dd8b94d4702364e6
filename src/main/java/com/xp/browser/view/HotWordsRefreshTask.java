/*
 * Runnable that takes the items from its owner's owner, gives them to that object's adapter, then
 * sends empty message 201 to its handler.
 */
package com.xp.browser.view;

import java.util.ArrayList;
import java.util.List;

class HotWordsRefreshTask implements Runnable {
    final ThreadStarter owner ;

    HotWordsRefreshTask(ThreadStarter threadStarter) {
        this.owner = threadStarter;
    }

    @Override
    public void run() {
        List list = owner.owner.getItems();
        owner.owner.adapter.setItems((ArrayList) list);
        owner.owner.handler.sendEmptyMessage(201);
    }
}
