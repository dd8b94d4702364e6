/*
 * When run, refreshes the search layout's engine icon background and then requests hot words, in
 * that order.
 */
package com.xp.browser.view;

class HotWordsRunnable implements Runnable {
    final com.xp.browser.view.SearchLayout searchLayout;
    HotWordsRunnable(com.xp.browser.view.SearchLayout layout) {
        searchLayout = layout;
    }

    @Override
    public void run() {
        searchLayout.refreshIconBackground();
        searchLayout.getHotWords();
    }
}
