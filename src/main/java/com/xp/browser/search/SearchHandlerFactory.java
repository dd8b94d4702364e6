/*
 * Returns a new SuggestHandler on every call; nothing is cached.
 */
package com.xp.browser.search;

public class SearchHandlerFactory {
    public static SearchHandler createSuggestHandler() {
        return new SuggestHandler();
    }
}
