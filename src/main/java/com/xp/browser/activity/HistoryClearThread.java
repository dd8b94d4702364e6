package com.xp.browser.activity;

/**
 * Runs adapter.deleteCheckedItems off the main thread. Each confirmation starts a new thread.
 */
class HistoryClearThread extends Thread {

    final HistoryPage page;

    HistoryClearThread(HistoryPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.adapter.deleteCheckedItems();
    }
}
