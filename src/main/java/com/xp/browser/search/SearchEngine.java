/*
 * Base for search engines: subclasses supply an id, a display name and a URL template, and the
 * final getters expose them. getSearchUrl fills the template with the query.
 */
package com.xp.browser.search;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class SearchEngine {
    protected static final String SEARCH_TERMS_PLACEHOLDER = "{searchTerms}";

    protected abstract int computeId();

    protected abstract String computeName();

    protected abstract String computeUrlTemplate();

    public final String getSearchUrl(String query) {
        return buildUrl(computeUrlTemplate(), query);
    }

    public final String getName() {
        return computeName();
    }

    public final int getEngineId() {
        return computeId();
    }

    /**
     * Returns null for a null or empty template. Otherwise it replaces every {searchTerms} with
     * the UTF-8 form-encoded query, so "a b&c" becomes "a+b%26c".
     */
    protected final String buildUrl(String template, String query) {
        if (TextUtils.isEmpty(template)) {
            return null;
        }
        try {
            return template.replace(SEARCH_TERMS_PLACEHOLDER, URLEncoder.encode(query, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
