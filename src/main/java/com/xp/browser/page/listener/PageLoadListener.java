package com.xp.browser.page.listener;

/**
 * Listener of a page's loading, held by the address bar.
 */
public interface PageLoadListener {
}
