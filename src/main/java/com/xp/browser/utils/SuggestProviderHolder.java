package com.xp.browser.utils;

/**
 * The one SuggestProvider that SuggestManager hands the searches to.
 */
class SuggestProviderHolder {

    private static final SuggestProvider PROVIDER = new SuggestProvider();

    static SuggestProvider getProvider() {
        return PROVIDER;
    }
}
