/*
 * Runnable that, when run, starts a new thread executing a HotWordsRefreshTask built with this
 * starter, so the refresh runs off the calling thread.
 */
package com.xp.browser.view;

class ThreadStarter implements Runnable {
    ThreadStarter(OnlineAppTabCell cell) {
        this.owner = cell;
    }

    @Override
    public void run() {
        new Thread(new HotWordsRefreshTask(this)).start();
    }
    final OnlineAppTabCell owner;
}
