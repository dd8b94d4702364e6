package com.xp.browser.activity;

/**
 * Runs adapter.clearHistory off the main thread. Each confirmation starts a new thread.
 */
class HistoryRefreshThread extends Thread {

    final HistoryPage page;

    HistoryRefreshThread(HistoryPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.adapter.clearHistory();
    }
}
